package ru.obvonex.paymentcore;

import ru.obvonex.paymentcore.IKeyValueStorage;
import ru.obvonex.paymentcore.IOkCancelCallback;
import ru.obvonex.paymentcore.ISelectIntValueListener;
import ru.obvonex.paymentcore.ISignatureListener;

interface IPurchaseEventListener {
    void onStart();
    void onSuccess();
    void onFail(int code, String message);
    void onInputPin();
    void onProcess(String message);
    void onSignature(ISignatureListener signatureListener);
    void onSelectApplication(in List<String> values, ISelectIntValueListener valueListener);
    void onCutPaper(IOkCancelCallback callback, boolean cancelAllow);
    void onPrinterError(IOkCancelCallback callback);
    void onPrint();
    void onAttributesReceived(IKeyValueStorage data);
}
