package ru.obvonex.paymentcore;

interface IStringValueCallback {
    void onSuccess(String value);
    void onFail(int code, String message);
}
