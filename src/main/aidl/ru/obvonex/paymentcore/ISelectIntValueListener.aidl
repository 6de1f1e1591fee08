package ru.obvonex.paymentcore;

interface ISelectIntValueListener {
    void onSelect(int value);
    void onCancel();
}
