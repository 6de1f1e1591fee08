package ru.obvonex.paymentcore;

interface ICloseDayCallback {
}
