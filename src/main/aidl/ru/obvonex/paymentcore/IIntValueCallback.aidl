package ru.obvonex.paymentcore;

interface IIntValueCallback {
}
