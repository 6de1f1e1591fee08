package ru.obvonex.paymentcore;

import ru.obvonex.paymentcore.IKeyValueStorage;

interface IKeyValueReceiver {
    void onReceive(IKeyValueStorage data);
}
