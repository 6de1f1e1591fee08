package ru.obvonex.paymentcore;

interface ISlipDataListener {
}
