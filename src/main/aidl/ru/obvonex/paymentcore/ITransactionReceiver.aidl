package ru.obvonex.paymentcore;

interface ITransactionReceiver {
}
