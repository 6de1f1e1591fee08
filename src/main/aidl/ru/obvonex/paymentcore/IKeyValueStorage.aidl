package ru.obvonex.paymentcore;

interface IKeyValueStorage {
    String get(String key);
}
