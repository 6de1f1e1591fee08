package ru.obvonex.paymentcore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for the payment core service. Most methods return nothing, so results can reach
 * the caller only through the callback, listener or receiver object passed in, which the service
 * calls back through its binder. Only getSettingsService and getSessionInfo return a value, and
 * each of those is itself a binder-backed object.
 */
public interface ICoreServiceInterface extends IInterface {
    /**
     * Takes no arguments and reports failure only by an exception rethrown from the reply.
     */
    void init() throws RemoteException;

    void login(String login, String cashierPin, ISimpleCallback callback) throws RemoteException;

    ISettingsService getSettingsService() throws RemoteException;

    void getMonthPayments(ITransactionReceiver receiver) throws RemoteException;

    /**
     * purchaseNoPrinter takes the same arguments as purchase and uses the same wire layout. Only
     * the transaction code tells them apart, so the service alone decides what differs between
     * them.
     */
    void purchase(long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException;

    void purchaseNoPrinter(long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException;

    void emergencyReversalById(String apn, IPurchaseEventListener listener) throws RemoteException;

    void emergencyReversalByIdNoPrinter(String apn, IPurchaseEventListener listener) throws RemoteException;

    void reversal(String apn, ISimpleCallback callback) throws RemoteException;

    void reversalById(String transactionId, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException;

    void reversalByIdNoPrinter(String transactionId, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException;

    void printShortReport(String dateFrom, String dateTo, IPrintEventListener listener) throws RemoteException;

    void printLongReport(String dateFrom, String dateTo, IPrintEventListener listener) throws RemoteException;

    void loadKeys(ISimpleCallback callback) throws RemoteException;

    void ping(ISimpleCallback callback) throws RemoteException;

    void loadSettings(ISimpleCallback callback) throws RemoteException;

    /**
     * Takes no callback, so its only feedback to the caller is an exception rethrown from the
     * reply.
     */
    void cancelPurchase() throws RemoteException;

    IKeyValueStorage getSessionInfo() throws RemoteException;

    void auth(String version, ISimpleCallback callback) throws RemoteException;

    void checkAssigned(IIntValueCallback callback) throws RemoteException;

    void assignClient(String companyClientName, ISimpleCallback callback) throws RemoteException;

    void getSlipData(String transactionApn, ISlipDataListener listener) throws RemoteException;

    void printSlipCopy(String transactionApn, IPrintEventListener listener) throws RemoteException;

    void refund(String agentPayId, long amount, ISimpleCallback callback) throws RemoteException;

    void getShortReport(String dateFrom, String dateTo, IStringValueCallback callback, IKeyValueReceiver receiver) throws RemoteException;

    void getLongReport(String dateFrom, String dateTo, IStringValueCallback callback) throws RemoteException;

    void findByRrn(String agentPayRrn, ITransactionReceiver receiver) throws RemoteException;

    void findByApn(String agentPayApn, ITransactionReceiver receiver) throws RemoteException;

    void refundById(String id, long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException;

    void refundByIdNoPrinter(String id, long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException;

    void checkLogin(IBoolValueCallback callback) throws RemoteException;

    void logout(ISimpleCallback callback) throws RemoteException;

    void getPayments(String firstDate, String lastDate, ITransactionReceiver receiver) throws RemoteException;

    void closeDay(ICloseDayCallback callback) throws RemoteException;

    void closeDayNoPrinter(ICloseDayCallback callback) throws RemoteException;

    void getTransaction(String id, ITransactionReceiver receiver) throws RemoteException;

    void findTransactionIdByRrn(String rrn, IStringValueCallback callback) throws RemoteException;

    void findTransactionIdByApn(String apn, IStringValueCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements ICoreServiceInterface {
        /**
         * The descriptor string must be identical in attachInterface, queryLocalInterface,
         * writeInterfaceToken, enforceInterface and the descriptor answer in onTransact. If the
         * two processes disagree on it, every call fails the token check.
         */
        private static final String DESCRIPTOR = "ru.obvonex.paymentcore.ICoreServiceInterface";
        /**
         * Each number is the wire identity of one method and is shared by the switch in onTransact
         * and the transact calls in Proxy. The numbering does not follow the declaration order
         * above: purchaseNoPrinter is 20 and emergencyReversalById is 35. Changing or reusing a
         * number makes a caller built against the old numbering run a different method on a
         * misread Parcel. A new method needs a fresh number after 38, with the same value in the
         * constant, the case label and the Proxy call.
         */
        static final int TRANSACTION_init = 1;
        static final int TRANSACTION_login = 2;
        static final int TRANSACTION_getSettingsService = 3;
        static final int TRANSACTION_getMonthPayments = 4;
        static final int TRANSACTION_purchase = 5;
        static final int TRANSACTION_reversal = 6;
        static final int TRANSACTION_printShortReport = 7;
        static final int TRANSACTION_printLongReport = 8;
        static final int TRANSACTION_loadKeys = 9;
        static final int TRANSACTION_ping = 10;
        static final int TRANSACTION_loadSettings = 11;
        static final int TRANSACTION_cancelPurchase = 12;
        static final int TRANSACTION_getSessionInfo = 13;
        static final int TRANSACTION_auth = 14;
        static final int TRANSACTION_checkAssigned = 15;
        static final int TRANSACTION_assignClient = 16;
        static final int TRANSACTION_getSlipData = 17;
        static final int TRANSACTION_printSlipCopy = 18;
        static final int TRANSACTION_refund = 19;
        static final int TRANSACTION_purchaseNoPrinter = 20;
        static final int TRANSACTION_getShortReport = 21;
        static final int TRANSACTION_getLongReport = 22;
        static final int TRANSACTION_findByRrn = 23;
        static final int TRANSACTION_findByApn = 24;
        static final int TRANSACTION_refundById = 25;
        static final int TRANSACTION_reversalById = 26;
        static final int TRANSACTION_refundByIdNoPrinter = 27;
        static final int TRANSACTION_reversalByIdNoPrinter = 28;
        static final int TRANSACTION_checkLogin = 29;
        static final int TRANSACTION_logout = 30;
        static final int TRANSACTION_getPayments = 31;
        static final int TRANSACTION_closeDay = 32;
        static final int TRANSACTION_closeDayNoPrinter = 33;
        static final int TRANSACTION_getTransaction = 34;
        static final int TRANSACTION_emergencyReversalById = 35;
        static final int TRANSACTION_emergencyReversalByIdNoPrinter = 36;
        static final int TRANSACTION_findTransactionIdByRrn = 37;
        static final int TRANSACTION_findTransactionIdByApn = 38;

        /**
         * Registering this object under the descriptor lets queryLocalInterface in asInterface
         * hand the same instance back to callers in the same process.
         */
        public Stub() {
            this.attachInterface(this, "ru.obvonex.paymentcore.ICoreServiceInterface");
        }

        /**
         * A null binder gives a null result. In the service's own process, queryLocalInterface
         * returns the Stub registered in the constructor, so calls go straight to that object
         * without parceling and without the default-implementation fallback. Any other binder is
         * wrapped in a new Proxy on each call.
         */
        public static ICoreServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                return (ICoreServiceInterface) (iin != null && iin instanceof ICoreServiceInterface ? (ICoreServiceInterface) iin : new ICoreServiceInterface.Stub.Proxy(obj));
            }
        }

        /**
         * The Stub is itself the Binder, so it hands out itself.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches an incoming call by its code. In every case the reads from data must follow
         * exactly the order and types that the matching Proxy method writes, because a Parcel is
         * positional and carries no field names. Reading a String where a long was written shifts
         * every later read. Codes not listed fall through to Binder, which leaves them unhandled,
         * and the caller's transact then returns false.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface reads the token that the Proxy wrote first and throws
                    // SecurityException if it names another interface. It must run before any
                    // argument is read, because the token sits at the front of the Parcel.
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.init();
                    // The success marker is written only after the implementation has returned.
                    // This is what the Proxy's readException consumes first, so it must precede
                    // any result data in the reply.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // The two strings are read in the order the Proxy wrote them: login first,
                    // then the PIN.
                    this.login(data.readString(), data.readString(), ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // Returning null is allowed; it is written out as a null binder below.
                    ISettingsService _result = this.getSettingsService();
                    reply.writeNoException();
                    // The reply carries the result only as a binder reference, and a null result
                    // is sent as a null binder. The object itself stays in the service process.
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                case 4:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.getMonthPayments(ITransactionReceiver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // Wire layout: amount as a long, then method as an int, then the purchase
                    // listener binder, then the PIN pad listener binder. The two binders are told
                    // apart only by position.
                    this.purchase(data.readLong(), data.readInt(), IPurchaseEventListener.Stub.asInterface(data.readStrongBinder()), IPinPadListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.reversal(data.readString(), ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.printShortReport(data.readString(), data.readString(), IPrintEventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.printLongReport(data.readString(), data.readString(), IPrintEventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 9:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.loadKeys(ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 10:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.ping(ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 11:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.loadSettings(ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 12:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.cancelPurchase();
                    reply.writeNoException();
                    return true;
                case 13:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // Same reply layout as getSettingsService: status first, then a binder that
                    // may be null.
                    IKeyValueStorage _result1 = this.getSessionInfo();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result1 != null ? _result1.asBinder() : null);
                    return true;
                case 14:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.auth(data.readString(), ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 15:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.checkAssigned(IIntValueCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 16:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.assignClient(data.readString(), ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 17:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.getSlipData(data.readString(), ISlipDataListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 18:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.printSlipCopy(data.readString(), IPrintEventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 19:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // Wire layout: string, then long, then callback. This differs from refundById,
                    // where an int method also follows the amount.
                    this.refund(data.readString(), data.readLong(), ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 20:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // Same layout as purchase; only the code differs.
                    this.purchaseNoPrinter(data.readLong(), data.readInt(), IPurchaseEventListener.Stub.asInterface(data.readStrongBinder()), IPinPadListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 21:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // Two callback binders in a row. The string-value callback comes first and the
                    // key-value receiver second, matching the Proxy's write order.
                    this.getShortReport(data.readString(), data.readString(), IStringValueCallback.Stub.asInterface(data.readStrongBinder()), IKeyValueReceiver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 22:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.getLongReport(data.readString(), data.readString(), IStringValueCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 23:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.findByRrn(data.readString(), ITransactionReceiver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 24:
                    // Looks up by the given string only. Any result reaches the caller through the
                    // receiver and not through the reply.
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.findByApn(data.readString(), ITransactionReceiver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 25:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // Wire layout: id string, amount long, method int, purchase listener, PIN pad
                    // listener. Case 27 reads the same layout.
                    this.refundById(data.readString(), data.readLong(), data.readInt(), IPurchaseEventListener.Stub.asInterface(data.readStrongBinder()), IPinPadListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 26:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // Wire layout: one string, then the purchase listener, then the PIN pad
                    // listener. Cases 28, 35 and 36 use the same prefix, but 35 and 36 carry no
                    // PIN pad binder.
                    this.reversalById(data.readString(), IPurchaseEventListener.Stub.asInterface(data.readStrongBinder()), IPinPadListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 27:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.refundByIdNoPrinter(data.readString(), data.readLong(), data.readInt(), IPurchaseEventListener.Stub.asInterface(data.readStrongBinder()), IPinPadListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 28:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.reversalByIdNoPrinter(data.readString(), IPurchaseEventListener.Stub.asInterface(data.readStrongBinder()), IPinPadListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 29:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.checkLogin(IBoolValueCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 30:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.logout(ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 31:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.getPayments(data.readString(), data.readString(), ITransactionReceiver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 32:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // Same layout as case 33: a single callback binder and no other arguments.
                    this.closeDay(ICloseDayCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 33:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.closeDayNoPrinter(ICloseDayCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 34:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // The reply holds only the success marker. The transaction itself, if any,
                    // goes to the receiver.
                    this.getTransaction(data.readString(), ITransactionReceiver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 35:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // Only one binder follows the string here. Reading a second one as
                    // reversalById does would read past the data the Proxy wrote.
                    this.emergencyReversalById(data.readString(), IPurchaseEventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 36:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.emergencyReversalByIdNoPrinter(data.readString(), IPurchaseEventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 37:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // The id found, if any, is delivered through the string-value callback. The
                    // reply carries only the status.
                    this.findTransactionIdByRrn(data.readString(), IStringValueCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 38:
                    data.enforceInterface("ru.obvonex.paymentcore.ICoreServiceInterface");
                    this.findTransactionIdByApn(data.readString(), IStringValueCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // This code equals IBinder.INTERFACE_TRANSACTION. Such a request carries no
                // interface token, so this case skips enforceInterface and only answers with the
                // descriptor. Binder.getInterfaceDescriptor on a remote reference relies on this
                // answer.
                case 1598968902:
                    reply.writeString("ru.obvonex.paymentcore.ICoreServiceInterface");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Installs the process-wide fallback at most once. A second call throws whenever a
         * fallback is already present, even if the argument is null. A null argument while nothing
         * is set returns false and changes nothing. No method here clears the fallback once it is
         * set.
         */
        public static boolean setDefaultImpl(ICoreServiceInterface impl) {
            if (ICoreServiceInterface.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                ICoreServiceInterface.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static ICoreServiceInterface getDefaultImpl() {
            return ICoreServiceInterface.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Client side of the contract. Each method calls transact with flags 0, which is not
         * one-way, so the calling thread blocks until the service's onTransact returns. Results
         * other than the two returned objects are not in the reply and arrive only through the
         * passed callback or listener.
         */
        private static class Proxy implements ICoreServiceInterface {
            /**
             * Shared by every Proxy in the process. It is read on each call but is used only when
             * transact reports a code as unhandled.
             */
            public static ICoreServiceInterface sDefaultImpl;
            private IBinder mRemote;

            /**
             * The reference is stored as given. asInterface never passes null here because it
             * returns early on null.
             */
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the remote reference, so passing this proxy back into a Parcel sends the
             * original binder and not a new wrapper.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Answers locally from the constant, without a transaction to the service.
             */
            public String getInterfaceDescriptor() {
                return "ru.obvonex.paymentcore.ICoreServiceInterface";
            }

            public void init() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // The token has to be the first thing in the Parcel, because the Stub checks
                    // it before reading any argument.
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // transact returns false only when the remote side did not handle this code.
                    // Only in that case, and only if a fallback was set, does the default
                    // implementation run instead. Otherwise readException rethrows any exception
                    // the service reported.
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        // The fallback runs in this process with the caller's own arguments.
                        // Nothing is parceled for it.
                        ICoreServiceInterface.Stub.getDefaultImpl().init();
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void login(String login, String password, ISimpleCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(login);
                    // Sent in the second string slot, which the Stub passes to login as
                    // cashierPin.
                    _data.writeString(password);
                    // A null callback is sent as a null binder and is not rejected here. The
                    // service implementation has to cope with it.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(2, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        // The same callback object is handed to the fallback directly, not a
                        // binder copy.
                        ICoreServiceInterface.Stub.getDefaultImpl().login(login, password, callback);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public ISettingsService getSettingsService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ISettingsService result;
                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    boolean _status = this.mRemote.transact(3, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        result = ICoreServiceInterface.Stub.getDefaultImpl().getSettingsService();
                        return result;
                    }

                    _reply.readException();
                    // The reads mirror case 3 of onTransact: first the exception status, then the
                    // binder. Swapping them would treat the status word as the binder. The service
                    // may send a null binder here.
                    result = ISettingsService.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            public void getMonthPayments(ITransactionReceiver receiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // A null receiver is sent as a null binder. The service then has no way to
                    // return the payments.
                    _data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                    boolean _status = this.mRemote.transact(4, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().getMonthPayments(receiver);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void purchase(long amount, int banks, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // The amount goes first as a long. Nothing on this side limits its range or
                    // sign.
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeLong(amount);
                    // Only position and type cross the process boundary. This int travels in the
                    // slot the Stub reads as method, whatever this parameter is called.
                    _data.writeInt(banks);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    _data.writeStrongBinder(pinPadListener != null ? pinPadListener.asBinder() : null);
                    boolean _status = this.mRemote.transact(5, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().purchase(amount, banks, listener, pinPadListener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void reversal(String apn, ISimpleCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(apn);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(6, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().reversal(apn, callback);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The date strings are passed through unchanged, with no format check on this side.
             */
            public void printShortReport(String dateFrom, String dateTo, IPrintEventListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(dateFrom);
                    _data.writeString(dateTo);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(7, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().printShortReport(dateFrom, dateTo, listener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void printLongReport(String dateFrom, String dateTo, IPrintEventListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(dateFrom);
                    _data.writeString(dateTo);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(8, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().printLongReport(dateFrom, dateTo, listener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void loadKeys(ISimpleCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // Only a callback is sent, and the reply carries just the status.
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(9, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().loadKeys(callback);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void ping(ISimpleCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // Only a callback is sent, so the outcome of the ping is observable only
                    // through it or through an exception.
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(10, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().ping(callback);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void loadSettings(ISimpleCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // Only a callback is sent, and the reply carries just the status.
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(11, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().loadSettings(callback);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void cancelPurchase() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // Nothing but the token is sent, so this call has no argument to validate.
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    boolean _status = this.mRemote.transact(12, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().cancelPurchase();
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Unlike every other Proxy method, the normal reply is read inside the first branch.
             * The fallback path is the one that falls through.
             */
            public IKeyValueStorage getSessionInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IKeyValueStorage result;
                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    boolean _status = this.mRemote.transact(13, _data, _reply, 0);
                    // The condition is the inverse of the other Proxy methods, but the outcome is
                    // the same. The reply is read when the service handled the code or when no
                    // fallback is set. Only an unhandled code with a fallback present goes to the
                    // default implementation.
                    if (_status || ICoreServiceInterface.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return IKeyValueStorage.Stub.asInterface(_reply.readStrongBinder());
                    }

                    result = ICoreServiceInterface.Stub.getDefaultImpl().getSessionInfo();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            public void auth(String version, ISimpleCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // A null string is sent as null and reaches the service as null, with no check
                    // on this side.
                    _data.writeString(version);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(14, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().auth(version, callback);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The result is delivered through the int callback, not in the reply.
             */
            public void checkAssigned(IIntValueCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(15, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().checkAssigned(callback);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void assignClient(String clientId, ISimpleCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // The value goes in the slot the Stub passes to assignClient, whatever name
                    // each side gives it.
                    _data.writeString(clientId);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(16, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().assignClient(clientId, callback);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void getSlipData(String transactionApn, ISlipDataListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // The slip data reaches the caller through the listener. The reply carries
                    // only the status.
                    _data.writeString(transactionApn);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(17, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().getSlipData(transactionApn, listener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void printSlipCopy(String transactionApn, IPrintEventListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // Printing progress can reach the caller only through the listener. This call
                    // returns once the service's method returns.
                    _data.writeString(transactionApn);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(18, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().printSlipCopy(transactionApn, listener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The string goes in the slot the Stub hands to refund as its first argument, whatever
             * its name on either side.
             */
            public void refund(String agentPayRrn, long amount, ISimpleCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(agentPayRrn);
                    _data.writeLong(amount);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(19, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().refund(agentPayRrn, amount, callback);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void purchaseNoPrinter(long amount, int banks, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // The amount goes first as a long. Nothing on this side limits its range or
                    // sign.
                    _data.writeLong(amount);
                    _data.writeInt(banks);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    _data.writeStrongBinder(pinPadListener != null ? pinPadListener.asBinder() : null);
                    boolean _status = this.mRemote.transact(20, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().purchaseNoPrinter(amount, banks, listener, pinPadListener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The callback is written before the receiver. Case 21 of onTransact reads them in
             * that order.
             */
            public void getShortReport(String dateFrom, String dateTo, IStringValueCallback callback, IKeyValueReceiver receiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(dateFrom);
                    _data.writeString(dateTo);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    _data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                    boolean _status = this.mRemote.transact(21, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().getShortReport(dateFrom, dateTo, callback, receiver);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void getLongReport(String dateFrom, String dateTo, IStringValueCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(dateFrom);
                    _data.writeString(dateTo);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(22, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().getLongReport(dateFrom, dateTo, callback);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void findByRrn(String agentPayRrn, ITransactionReceiver receiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(agentPayRrn);
                    _data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                    boolean _status = this.mRemote.transact(23, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().findByRrn(agentPayRrn, receiver);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void findByApn(String agentPayApn, ITransactionReceiver receiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                // The lookup key and the receiver are the only data sent. The reply has no
                // transaction in it.
                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(agentPayApn);
                    _data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                    boolean _status = this.mRemote.transact(24, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().findByApn(agentPayApn, receiver);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The argument order here must stay string, long, int, matching case 25 of onTransact.
             */
            public void refundById(String transactionId, long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    // The amount and method follow this string in that order. Nothing on this side
                    // limits the amount's range or sign.
                    _data.writeString(transactionId);
                    _data.writeLong(amount);
                    _data.writeInt(method);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    _data.writeStrongBinder(pinPadListener != null ? pinPadListener.asBinder() : null);
                    boolean _status = this.mRemote.transact(25, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().refundById(transactionId, amount, method, listener, pinPadListener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Whatever this parameter is called, it travels in the first string slot, which the
             * Stub passes to reversalById.
             */
            public void reversalById(String slipnumber, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(slipnumber);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    _data.writeStrongBinder(pinPadListener != null ? pinPadListener.asBinder() : null);
                    boolean _status = this.mRemote.transact(26, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().reversalById(slipnumber, listener, pinPadListener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as refundById; only the code differs.
             */
            public void refundByIdNoPrinter(String transactionId, long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(transactionId);
                    _data.writeLong(amount);
                    _data.writeInt(method);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    _data.writeStrongBinder(pinPadListener != null ? pinPadListener.asBinder() : null);
                    boolean _status = this.mRemote.transact(27, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().refundByIdNoPrinter(transactionId, amount, method, listener, pinPadListener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as reversalById; only the code differs.
             */
            public void reversalByIdNoPrinter(String slipnumber, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(slipnumber);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    _data.writeStrongBinder(pinPadListener != null ? pinPadListener.asBinder() : null);
                    boolean _status = this.mRemote.transact(28, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().reversalByIdNoPrinter(slipnumber, listener, pinPadListener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The login state is delivered through the boolean callback, not in the reply.
             */
            public void checkLogin(IBoolValueCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(29, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().checkLogin(callback);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void logout(ISimpleCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // Same layout as ping, loadKeys and loadSettings: a single callback binder.
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(30, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().logout(callback);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Both date strings go through as given. Nothing in this class checks their format or
             * order.
             */
            public void getPayments(String firstDate, String lastDate, ITransactionReceiver receiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(firstDate);
                    _data.writeString(lastDate);
                    _data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                    boolean _status = this.mRemote.transact(31, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().getPayments(firstDate, lastDate, receiver);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The outcome reaches the caller only through the callback, because the reply holds
             * just the status.
             */
            public void closeDay(ICloseDayCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(32, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().closeDay(callback);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as closeDay; only the code differs.
             */
            public void closeDayNoPrinter(ICloseDayCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(33, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().closeDayNoPrinter(callback);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void getTransaction(String transactionId, ITransactionReceiver receiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // The string goes through unchanged, and the reply holds only the status.
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(transactionId);
                    _data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                    boolean _status = this.mRemote.transact(34, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().getTransaction(transactionId, receiver);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a single listener and no PIN pad listener, unlike reversalById.
             */
            public void emergencyReversalById(String slipnumber, IPurchaseEventListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(slipnumber);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(35, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().emergencyReversalById(slipnumber, listener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as emergencyReversalById; only the code differs.
             */
            public void emergencyReversalByIdNoPrinter(String slipnumber, IPurchaseEventListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(slipnumber);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(36, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().emergencyReversalByIdNoPrinter(slipnumber, listener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void findTransactionIdByRrn(String rrn, IStringValueCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // Same pattern as the APN lookup: one string, one callback, no value in the
                    // reply.
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(rrn);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(37, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().findTransactionIdByRrn(rrn, callback);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void findTransactionIdByApn(String apn, IStringValueCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                // The reply holds only the status, so the result comes only through the callback.
                try {
                    _data.writeInterfaceToken("ru.obvonex.paymentcore.ICoreServiceInterface");
                    _data.writeString(apn);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(38, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().findTransactionIdByApn(apn, callback);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Fallback base whose methods do nothing and whose value-returning methods give null. As a
     * class nested in an interface it is implicitly static and public, so it can be created
     * without an outer instance.
     */
    public class Default implements ICoreServiceInterface {
        /**
         * Does nothing, so when the fallback is used an init call is silently dropped.
         */
        public void init() throws RemoteException {
        }

        public void login(String login, String cashierPin, ISimpleCallback callback) throws RemoteException {
        }

        /**
         * Returns null. A caller reached through the fallback must handle a missing settings
         * service.
         */
        public ISettingsService getSettingsService() throws RemoteException {
            return null;
        }

        public void getMonthPayments(ITransactionReceiver receiver) throws RemoteException {
        }

        public void purchase(long amount, int banks, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
        }

        public void purchaseNoPrinter(long amount, int banks, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
        }

        public void emergencyReversalById(String apn, IPurchaseEventListener listener) throws RemoteException {
        }

        public void emergencyReversalByIdNoPrinter(String apn, IPurchaseEventListener listener) throws RemoteException {
        }

        public void reversal(String apn, ISimpleCallback callback) throws RemoteException {
        }

        public void reversalById(String transactionId, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
        }

        public void reversalByIdNoPrinter(String transactionId, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
        }

        public void printShortReport(String dateFrom, String dateTo, IPrintEventListener listener) throws RemoteException {
        }

        public void printLongReport(String dateFrom, String dateTo, IPrintEventListener listener) throws RemoteException {
        }

        public void loadKeys(ISimpleCallback callback) throws RemoteException {
        }

        public void ping(ISimpleCallback callback) throws RemoteException {
        }

        public void loadSettings(ISimpleCallback callback) throws RemoteException {
        }

        public void cancelPurchase() throws RemoteException {
        }

        /**
         * Returns null. A caller reached through the fallback must handle missing session info.
         */
        public IKeyValueStorage getSessionInfo() throws RemoteException {
            return null;
        }

        public void auth(String version, ISimpleCallback callback) throws RemoteException {
        }

        public void checkAssigned(IIntValueCallback callback) throws RemoteException {
        }

        public void assignClient(String companyClientName, ISimpleCallback callback) throws RemoteException {
        }

        public void getSlipData(String transactionApn, ISlipDataListener listener) throws RemoteException {
        }

        public void printSlipCopy(String transactionApn, IPrintEventListener listener) throws RemoteException {
        }

        public void refund(String agentPayId, long amount, ISimpleCallback callback) throws RemoteException {
        }

        public void getShortReport(String dateFrom, String dateTo, IStringValueCallback callback, IKeyValueReceiver receiver) throws RemoteException {
        }

        public void getLongReport(String dateFrom, String dateTo, IStringValueCallback callback) throws RemoteException {
        }

        public void findByRrn(String agentPayRrn, ITransactionReceiver receiver) throws RemoteException {
        }

        public void findByApn(String agentPayApn, ITransactionReceiver receiver) throws RemoteException {
        }

        public void refundById(String id, long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
        }

        public void refundByIdNoPrinter(String id, long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
        }

        public void checkLogin(IBoolValueCallback callback) throws RemoteException {
        }

        public void logout(ISimpleCallback callback) throws RemoteException {
        }

        public void getPayments(String firstDate, String lastDate, ITransactionReceiver receiver) throws RemoteException {
        }

        public void closeDay(ICloseDayCallback callback) throws RemoteException {
        }

        public void closeDayNoPrinter(ICloseDayCallback callback) throws RemoteException {
        }

        public void getTransaction(String id, ITransactionReceiver receiver) throws RemoteException {
        }

        public void findTransactionIdByRrn(String rrn, IStringValueCallback callback) throws RemoteException {
        }

        public void findTransactionIdByApn(String apn, IStringValueCallback callback) throws RemoteException {
        }

        /**
         * Returns null, so this object is not a binder. It cannot be sent to another process or
         * passed to asInterface. It is only usable locally, for example through setDefaultImpl.
         */
        public IBinder asBinder() {
            return null;
        }
    }
}
