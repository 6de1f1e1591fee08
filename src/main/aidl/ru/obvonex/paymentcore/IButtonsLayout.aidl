package ru.obvonex.paymentcore;

interface IButtonsLayout {
    void setButton(int index, int left, int top, int right, int bottom);
}
