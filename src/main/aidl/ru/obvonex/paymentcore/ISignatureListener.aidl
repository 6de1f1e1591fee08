package ru.obvonex.paymentcore;

interface ISignatureListener {
    void onSuccess(String signature);
    void onCancel();
}
