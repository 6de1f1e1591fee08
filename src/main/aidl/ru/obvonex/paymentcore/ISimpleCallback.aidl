package ru.obvonex.paymentcore;

interface ISimpleCallback {
}
