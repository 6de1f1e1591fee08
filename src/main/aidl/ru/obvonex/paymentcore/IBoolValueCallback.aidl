package ru.obvonex.paymentcore;

interface IBoolValueCallback {
    void onSuccess(boolean value);
    void onFail(int code, String message);
}
