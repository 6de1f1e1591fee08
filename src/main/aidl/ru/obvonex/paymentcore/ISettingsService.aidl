package ru.obvonex.paymentcore;

interface ISettingsService {
}
