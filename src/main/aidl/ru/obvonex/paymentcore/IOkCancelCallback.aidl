package ru.obvonex.paymentcore;

interface IOkCancelCallback {
    void onOk();
    void onCancel();
}
