/*
 * Defines the cross-process contract of a payment service together with the Binder code that
 * carries it between processes. A client gets an instance from Stub.asInterface and calls it. In
 * another process the call goes through Stub.Proxy, which writes an interface token and the
 * arguments into a Parcel, sends them under a fixed transaction code and reads back the exception
 * status. The service extends Stub, whose onTransact checks the token, reads the arguments in the
 * same order and calls the implementation. Only getSettingsService and getSessionInfo return a
 * value directly; every other method hands back its results through the callback or listener
 * binders passed as arguments. A process-wide default implementation, held in a static field of
 * Proxy, takes over a call whenever transact returns false.
 */
package ru.obvonex.paymentcore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call through a proxy can fail in transport or
 * rethrow an exception reported by the service. All methods except two are void, so any outcome
 * beyond the exception status has to reach the caller through the callback argument.
 */
public interface ICoreServiceInterface extends IInterface {
    /**
     * Takes no arguments and no callback. A failure can only show up as an exception read from the
     * reply.
     */
    void init() throws RemoteException;

    /**
     * Both strings go into the Parcel in this order, login and then cashierPin, as plain Parcel
     * strings. The result comes back only through the callback.
     */
    void login(String login, String cashierPin, ISimpleCallback callback) throws RemoteException;

    /**
     * Returns a second binder-backed interface inside the reply. When the implementation returns
     * null, the service writes a null binder.
     */
    ISettingsService getSettingsService() throws RemoteException;

    /**
     * Takes no dates. The choice of payments is made by the service, and the results reach the
     * receiver binder.
     */
    void getMonthPayments(ITransactionReceiver receiver) throws RemoteException;

    /**
     * amount travels as a 64-bit long and method as a 32-bit int, followed by two listener
     * binders. Event reporting and PIN pad interaction are split across the two listeners.
     */
    void purchase(long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException;

    /**
     * Has the same arguments and wire layout as purchase, but it is dispatched under its own
     * transaction code, 20. The service therefore tells the two apart by code alone.
     */
    void purchaseNoPrinter(long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException;

    /**
     * Unlike reversalById, this method takes no PIN pad listener, so only one binder follows the
     * string on the wire.
     */
    void emergencyReversalById(String apn, IPurchaseEventListener listener) throws RemoteException;

    void emergencyReversalByIdNoPrinter(String apn, IPurchaseEventListener listener) throws RemoteException;

    /**
     * Reports through an ISimpleCallback rather than the purchase and PIN pad listeners that
     * reversalById uses.
     */
    void reversal(String apn, ISimpleCallback callback) throws RemoteException;

    void reversalById(String transactionId, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException;

    void reversalByIdNoPrinter(String transactionId, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException;

    /**
     * The two date strings are passed through unchanged; nothing on either side of the Binder in
     * this file parses or checks them. Progress reaches the print listener.
     */
    void printShortReport(String dateFrom, String dateTo, IPrintEventListener listener) throws RemoteException;

    void printLongReport(String dateFrom, String dateTo, IPrintEventListener listener) throws RemoteException;

    void loadKeys(ISimpleCallback callback) throws RemoteException;

    void ping(ISimpleCallback callback) throws RemoteException;

    void loadSettings(ISimpleCallback callback) throws RemoteException;

    /**
     * Carries no arguments at all, so the call cannot name a specific purchase. Whatever it acts
     * on is chosen by the service implementation.
     */
    void cancelPurchase() throws RemoteException;

    /**
     * Like getSettingsService, this returns an interface built from a binder read out of the
     * reply, not from a callback.
     */
    IKeyValueStorage getSessionInfo() throws RemoteException;

    void auth(String version, ISimpleCallback callback) throws RemoteException;

    /**
     * The answer comes back as an int through IIntValueCallback rather than as a return value.
     */
    void checkAssigned(IIntValueCallback callback) throws RemoteException;

    void assignClient(String companyClientName, ISimpleCallback callback) throws RemoteException;

    void getSlipData(String transactionApn, ISlipDataListener listener) throws RemoteException;

    void printSlipCopy(String transactionApn, IPrintEventListener listener) throws RemoteException;

    void refund(String agentPayId, long amount, ISimpleCallback callback) throws RemoteException;

    /**
     * This is the only method taking both a string callback and a key-value receiver. The two
     * binders are sent in exactly this order.
     */
    void getShortReport(String dateFrom, String dateTo, IStringValueCallback callback, IKeyValueReceiver receiver) throws RemoteException;

    void getLongReport(String dateFrom, String dateTo, IStringValueCallback callback) throws RemoteException;

    void findByRrn(String agentPayRrn, ITransactionReceiver receiver) throws RemoteException;

    void findByApn(String agentPayApn, ITransactionReceiver receiver) throws RemoteException;

    /**
     * The wire layout is string, long, int, listener, listener. The string comes before the amount
     * here, the reverse of purchase, which starts with the long.
     */
    void refundById(String id, long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException;

    void refundByIdNoPrinter(String id, long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException;

    /**
     * The answer is a boolean delivered through IBoolValueCallback.
     */
    void checkLogin(IBoolValueCallback callback) throws RemoteException;

    void logout(ISimpleCallback callback) throws RemoteException;

    void getPayments(String firstDate, String lastDate, ITransactionReceiver receiver) throws RemoteException;

    void closeDay(ICloseDayCallback callback) throws RemoteException;

    void closeDayNoPrinter(ICloseDayCallback callback) throws RemoteException;

    void getTransaction(String id, ITransactionReceiver receiver) throws RemoteException;

    void findTransactionIdByRrn(String rrn, IStringValueCallback callback) throws RemoteException;

    void findTransactionIdByApn(String apn, IStringValueCallback callback) throws RemoteException;

    /**
     * The service side extends this abstract class and implements all the interface methods. The
     * class itself handles only the Binder mechanics: registering itself, decoding incoming
     * Parcels and choosing between a local object and a Proxy.
     */
    public static abstract class Stub extends Binder implements ICoreServiceInterface {
        /**
         * This token is written first by every Proxy call and checked by enforceInterface in every
         * dispatched case. It is also the key for queryLocalInterface and the answer to
         * INTERFACE_TRANSACTION. Client and service must hold the same string, or each
         * enforceInterface call rejects the call.
         */
        private static final String DESCRIPTOR = "ru.obvonex.paymentcore.ICoreServiceInterface";
        /**
         * Each number is the wire identity of one method and is shared by the switch in onTransact
         * and the transact calls in Proxy. The numbering does not follow the declaration order
         * above: purchaseNoPrinter is 20 and emergencyReversalById is 35. Changing or reusing a
         * number makes a caller built against the old numbering run a different method on a
         * misread Parcel. A new method needs a fresh number after 38 in its own constant, which the
         * case label and the Proxy call then name.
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
         * attachInterface records this object under DESCRIPTOR. As a result, queryLocalInterface
         * in the same process returns it, and asInterface can skip Parcels entirely.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A binder that lives in this process and carries a
         * matching local interface is returned as is, so calls become plain Java calls. Anything
         * else is wrapped in a new Proxy on every call; nothing here caches the wrapper.
         */
        public static ICoreServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // The instanceof test means that a local object registered under the same
                // descriptor but of another type is still treated as remote and wrapped in a
                // Proxy.
                return iin != null && iin instanceof ICoreServiceInterface ? (ICoreServiceInterface) iin : new ICoreServiceInterface.Stub.Proxy(obj);
            }
        }

        /**
         * On the service side, the Stub object is itself the Binder handed out to clients.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case reads the arguments in exactly the order the matching Proxy method wrote them
         * and then calls the implementation. writeNoException runs only after the call returns, so
         * the caller's readException reports success only if the implementation did not throw. An
         * exception that does escape leaves onTransact before that line and is handled by Binder's
         * own dispatch.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_init:
                    // enforceInterface reads the token written by writeInterfaceToken and throws
                    // if it does not equal DESCRIPTOR. This happens before any argument is read,
                    // so a mismatched caller never reaches the implementation.
                    data.enforceInterface(DESCRIPTOR);
                    this.init();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_login:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates method arguments left to right, so the first readString
                    // yields login and the second cashierPin, matching the Proxy's write order. A
                    // caller that passed a null callback sends a null binder here.
                    this.login(data.readString(), data.readString(), ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getSettingsService:
                    data.enforceInterface(DESCRIPTOR);
                    // The implementation runs before writeNoException, and the result binder is
                    // written after it, so the reply holds the status first and the binder second.
                    ISettingsService _result = this.getSettingsService();
                    reply.writeNoException();
                    // A null result is written as a null binder instead of calling asBinder on
                    // null. The Proxy then reads a null binder back.
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                case TRANSACTION_getMonthPayments:
                    data.enforceInterface(DESCRIPTOR);
                    // The receiver is the caller's own binder object. The service keeps whatever
                    // reference it needs in order to deliver payments later through it.
                    this.getMonthPayments(ITransactionReceiver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_purchase:
                    data.enforceInterface(DESCRIPTOR);
                    // The left-to-right evaluation of arguments fixes the read order: long, int,
                    // event listener binder, then PIN pad binder. Swapping the two asInterface
                    // expressions would give each listener the other's binder.
                    this.purchase(data.readLong(), data.readInt(), IPurchaseEventListener.Stub.asInterface(data.readStrongBinder()), IPinPadListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_reversal:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads one string and one callback binder. The service receives the string
                    // under the interface's parameter name apn.
                    this.reversal(data.readString(), ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printShortReport:
                    data.enforceInterface(DESCRIPTOR);
                    // The start date is read before the end date. If the argument order is swapped
                    // on either side, the range is silently inverted, since both are plain
                    // strings.
                    this.printShortReport(data.readString(), data.readString(), IPrintEventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printLongReport:
                    data.enforceInterface(DESCRIPTOR);
                    this.printLongReport(data.readString(), data.readString(), IPrintEventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_loadKeys:
                    data.enforceInterface(DESCRIPTOR);
                    // loadKeys, ping and loadSettings share this one-binder layout; only their
                    // transaction codes distinguish them.
                    this.loadKeys(ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_ping:
                    data.enforceInterface(DESCRIPTOR);
                    this.ping(ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_loadSettings:
                    data.enforceInterface(DESCRIPTOR);
                    this.loadSettings(ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_cancelPurchase:
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments are read here; the token check alone precedes the call.
                    this.cancelPurchase();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getSessionInfo:
                    data.enforceInterface(DESCRIPTOR);
                    // The implementation's returned object is turned into a binder below, so the
                    // client gets a live reference rather than a copy of the session data.
                    IKeyValueStorage _result1 = this.getSessionInfo();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result1 != null ? _result1.asBinder() : null);
                    return true;
                case TRANSACTION_auth:
                    data.enforceInterface(DESCRIPTOR);
                    this.auth(data.readString(), ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_checkAssigned:
                    data.enforceInterface(DESCRIPTOR);
                    // A single binder is the whole payload. The int answer travels later through
                    // that callback, not in this reply.
                    this.checkAssigned(IIntValueCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_assignClient:
                    data.enforceInterface(DESCRIPTOR);
                    this.assignClient(data.readString(), ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getSlipData:
                    data.enforceInterface(DESCRIPTOR);
                    this.getSlipData(data.readString(), ISlipDataListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printSlipCopy:
                    data.enforceInterface(DESCRIPTOR);
                    this.printSlipCopy(data.readString(), IPrintEventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_refund:
                    data.enforceInterface(DESCRIPTOR);
                    // The order is string, then long, then callback binder. The long comes second
                    // here, not first as in purchase, so each side must keep to this specific
                    // method's order.
                    this.refund(data.readString(), data.readLong(), ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_purchaseNoPrinter:
                    data.enforceInterface(DESCRIPTOR);
                    // This case reads exactly the same layout as the purchase case. A caller that
                    // used code 20 with purchase's arguments still reads correctly; only the
                    // implementation method differs.
                    this.purchaseNoPrinter(data.readLong(), data.readInt(), IPurchaseEventListener.Stub.asInterface(data.readStrongBinder()), IPinPadListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getShortReport:
                    data.enforceInterface(DESCRIPTOR);
                    // Four reads in the fixed order: date from, date to, string callback and
                    // key-value receiver. The two binders have different types, so swapping them
                    // would hand each asInterface the wrong kind of object.
                    this.getShortReport(data.readString(), data.readString(), IStringValueCallback.Stub.asInterface(data.readStrongBinder()), IKeyValueReceiver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getLongReport:
                    data.enforceInterface(DESCRIPTOR);
                    // Same as getShortReport without the trailing receiver binder. The report text
                    // therefore has only the string callback to travel through.
                    this.getLongReport(data.readString(), data.readString(), IStringValueCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_findByRrn:
                    data.enforceInterface(DESCRIPTOR);
                    // findByRrn and findByApn share the string-then-receiver layout; the
                    // transaction code alone decides which lookup runs.
                    this.findByRrn(data.readString(), ITransactionReceiver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_findByApn:
                    data.enforceInterface(DESCRIPTOR);
                    this.findByApn(data.readString(), ITransactionReceiver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_refundById:
                    data.enforceInterface(DESCRIPTOR);
                    // Wire layout: id string, amount long, method int, purchase listener, PIN pad
                    // listener. refundByIdNoPrinter reads the same layout.
                    this.refundById(data.readString(), data.readLong(), data.readInt(), IPurchaseEventListener.Stub.asInterface(data.readStrongBinder()), IPinPadListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_reversalById:
                    data.enforceInterface(DESCRIPTOR);
                    // Wire layout: one string, then the purchase listener, then the PIN pad
                    // listener. reversalByIdNoPrinter and both emergency reversals use the same
                    // prefix, but the emergency reversals carry no PIN pad binder.
                    this.reversalById(data.readString(), IPurchaseEventListener.Stub.asInterface(data.readStrongBinder()), IPinPadListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_refundByIdNoPrinter:
                    data.enforceInterface(DESCRIPTOR);
                    this.refundByIdNoPrinter(data.readString(), data.readLong(), data.readInt(), IPurchaseEventListener.Stub.asInterface(data.readStrongBinder()), IPinPadListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_reversalByIdNoPrinter:
                    data.enforceInterface(DESCRIPTOR);
                    // This reads the same three values as the reversalById case. It differs only
                    // in the implementation method it calls.
                    this.reversalByIdNoPrinter(data.readString(), IPurchaseEventListener.Stub.asInterface(data.readStrongBinder()), IPinPadListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_checkLogin:
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean answer is not written into this reply; it is left to the
                    // callback binder.
                    this.checkLogin(IBoolValueCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_logout:
                    data.enforceInterface(DESCRIPTOR);
                    this.logout(ISimpleCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getPayments:
                    data.enforceInterface(DESCRIPTOR);
                    // The first date is read before the last date. As with the report methods,
                    // nothing here checks their order or format.
                    this.getPayments(data.readString(), data.readString(), ITransactionReceiver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_closeDay:
                    data.enforceInterface(DESCRIPTOR);
                    // Same layout as closeDayNoPrinter: a single callback binder and no other arguments.
                    this.closeDay(ICloseDayCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_closeDayNoPrinter:
                    data.enforceInterface(DESCRIPTOR);
                    // Shares closeDay's single-callback layout; only the transaction code
                    // separates the two.
                    this.closeDayNoPrinter(ICloseDayCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getTransaction:
                    data.enforceInterface(DESCRIPTOR);
                    // getTransaction takes the transaction id string and a receiver, like
                    // findByRrn and findByApn, but under code 34.
                    this.getTransaction(data.readString(), ITransactionReceiver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_emergencyReversalById:
                    data.enforceInterface(DESCRIPTOR);
                    // Only one binder follows the string. A client that sent a PIN pad binder here
                    // would leave it unread, since the case stops after the event listener.
                    this.emergencyReversalById(data.readString(), IPurchaseEventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_emergencyReversalByIdNoPrinter:
                    data.enforceInterface(DESCRIPTOR);
                    this.emergencyReversalByIdNoPrinter(data.readString(), IPurchaseEventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_findTransactionIdByRrn:
                    data.enforceInterface(DESCRIPTOR);
                    // The id found is returned through IStringValueCallback, not in the reply,
                    // which again carries only the exception status.
                    this.findTransactionIdByRrn(data.readString(), IStringValueCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_findTransactionIdByApn:
                    data.enforceInterface(DESCRIPTOR);
                    this.findTransactionIdByApn(data.readString(), IStringValueCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // Such a request carries no interface token, so this case skips enforceInterface
                // and only answers with the descriptor. Binder.getInterfaceDescriptor on a remote
                // reference relies on this answer.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes outside this switch go to Binder.onTransact, which handles a few
                    // system codes and otherwise returns false. A false return reaches the
                    // client's transact call as false, and that is what triggers the Proxy's
                    // fallback to the default implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Can be set once per process. If a default is already stored, the call throws even when
         * impl is null. With nothing stored, a null impl returns false and leaves the slot empty,
         * and a non-null impl is stored and returns true.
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

        /**
         * Every Proxy method calls this after a false transact. The answer is the same
         * process-wide object for all proxies.
         */
        public static ICoreServiceInterface getDefaultImpl() {
            return ICoreServiceInterface.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Private, so the only way to obtain one is through Stub.asInterface with a binder that
         * has no matching local interface.
         */
        private static class Proxy implements ICoreServiceInterface {
            /**
             * A static field, so one default serves every Proxy instance in the process.
             * setDefaultImpl writes it and getDefaultImpl reads it.
             */
            public static ICoreServiceInterface sDefaultImpl;
            /**
             * The remote binder that every transact call goes through. The proxy holds it for its
             * whole life and never replaces it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Answers from the local constant without any transaction, so it does not confirm what
             * the remote side actually implements.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Every Proxy method follows this pattern. It obtains a data Parcel and a reply Parcel
             * from the pool, writes the token and the arguments, and transacts with flags 0. It
             * falls back to the default implementation when transact returns false. Otherwise it
             * reads the exception status from the reply and then any result. Both Parcels are
             * recycled in finally.
             */
            public void init() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a two-way call. The calling thread blocks until the
                    // service's onTransact returns and the reply is filled.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_init, _data, _reply, 0);
                    // Take transact returning false with a default set: the call is repeated on
                    // the default with the original Java arguments, and the reply is never read.
                    // If transact returns false with no default set, the code carries on to
                    // readException as usual.
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().init();
                        return;
                    }

                    // Rethrows an exception the service recorded in the reply. It must run before
                    // any result is read, since the status comes first in the reply.
                    _reply.readException();
                } finally {
                    // Running in finally returns both Parcels to the pool on every path, including
                    // the early fallback return and a thrown exception. Neither Parcel is used
                    // after this point.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void login(String login, String cashierPin, ISimpleCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(login);
                    _data.writeString(cashierPin);
                    // Writes the callback's own binder so that the service can call back into this
                    // process through it. A null callback is sent as a null binder instead of
                    // failing here.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_login, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        // The fallback receives the unencoded arguments. It therefore runs in this
                        // process and never sees the Parcel prepared above.
                        ICoreServiceInterface.Stub.getDefaultImpl().login(login, cashierPin, callback);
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

                // Declared outside the try so that it can be returned after finally has recycled
                // both Parcels. The binder it wraps does not depend on the recycled reply.
                ISettingsService result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getSettingsService, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        result = ICoreServiceInterface.Stub.getDefaultImpl().getSettingsService();
                        // Returning inside the try still runs the finally block, so the Parcels
                        // are recycled on the fallback path too.
                        return result;
                    }

                    _reply.readException();
                    // The reads mirror the getSettingsService case of onTransact: first the
                    // exception status, then the binder. Swapping them would treat the status word
                    // as the binder. The service may send a null binder here.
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
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same null-safe binder write as in login. The receiver is the only payload
                    // after the token.
                    _data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getMonthPayments, _data, _reply, 0);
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

            public void purchase(long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The amount goes first as a 64-bit long. The service's purchase case reads it
                    // with readLong before the int, so the two widths must stay in this order.
                    _data.writeLong(amount);
                    // Only position and type cross the process boundary.
                    _data.writeInt(method);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // The PIN pad listener is always the last value written. The service reads it
                    // last, after the event listener.
                    _data.writeStrongBinder(pinPadListener != null ? pinPadListener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_purchase, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().purchase(amount, method, listener, pinPadListener);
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
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // reversal writes only the string and the callback. The listener-based
                    // reversalById uses a different code and layout.
                    _data.writeString(apn);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_reversal, _data, _reply, 0);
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

            public void printShortReport(String dateFrom, String dateTo, IPrintEventListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writing dateFrom before dateTo matches the service's read order. Nothing
                    // here validates the strings, so empty or null dates are passed on as they
                    // are.
                    _data.writeString(dateFrom);
                    _data.writeString(dateTo);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_printShortReport, _data, _reply, 0);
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
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(dateFrom);
                    _data.writeString(dateTo);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_printLongReport, _data, _reply, 0);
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
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The callback is the entire argument list. loadKeys, ping, loadSettings,
                    // checkAssigned, checkLogin, logout and both closeDay variants share this
                    // shape.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_loadKeys, _data, _reply, 0);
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
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_ping, _data, _reply, 0);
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
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_loadSettings, _data, _reply, 0);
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
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // With no arguments, only the token precedes the transact call.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_cancelPurchase, _data, _reply, 0);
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
             * The condition is written the other way round from the other methods but gives the
             * same result. Take transact returning true: the status is read and the binder is
             * returned from inside the try. Take false with no default: the same path runs. Only
             * false with a default set falls through to the call on the default.
             */
            public IKeyValueStorage getSessionInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IKeyValueStorage result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getSessionInfo, _data, _reply, 0);
                    if (_status || ICoreServiceInterface.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The reply is read before finally recycles it. The returned interface
                        // wraps a binder obtained before recycling, so it stays usable afterwards.
                        return IKeyValueStorage.Stub.asInterface(_reply.readStrongBinder());
                    }

                    // Reached only when transact returned false and a default exists; the reply
                    // Parcel is not read in this case.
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
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The version string and the callback are the only payload. The service reads
                    // them in that order in the auth case.
                    _data.writeString(version);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_auth, _data, _reply, 0);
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

            public void checkAssigned(IIntValueCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_checkAssigned, _data, _reply, 0);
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

            /**
             * Whatever this parameter is named here, it travels as the first string and reaches
             * the service as the interface's companyClientName argument. Only position and type
             * matter on the wire.
             */
            public void assignClient(String clientId, ISimpleCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientId);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_assignClient, _data, _reply, 0);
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
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The string is written before the listener binder, matching getSlipData's two
                    // reads on the service side.
                    _data.writeString(transactionApn);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getSlipData, _data, _reply, 0);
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
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transactionApn);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_printSlipCopy, _data, _reply, 0);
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
             * The parameter name here differs from the interface declaration; the service receives
             * the same string as the interface's agentPayId argument.
             */
            public void refund(String agentPayRrn, long amount, ISimpleCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(agentPayRrn);
                    // The long sits between the string and the callback. Moving it would make the
                    // service read the amount from the wrong position.
                    _data.writeLong(amount);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_refund, _data, _reply, 0);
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

            /**
             * Differs from purchase only in the transaction code it sends. The four values are
             * written in exactly the same order.
             */
            public void purchaseNoPrinter(long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(amount);
                    _data.writeInt(method);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    _data.writeStrongBinder(pinPadListener != null ? pinPadListener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_purchaseNoPrinter, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().purchaseNoPrinter(amount, method, listener, pinPadListener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The callback is written before the receiver. The getShortReport case of onTransact
             * reads them in that order.
             */
            public void getShortReport(String dateFrom, String dateTo, IStringValueCallback callback, IKeyValueReceiver receiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(dateFrom);
                    _data.writeString(dateTo);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    _data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getShortReport, _data, _reply, 0);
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

            /**
             * Sends the same two dates as getShortReport but only one binder. The service case
             * reads three values, not four.
             */
            public void getLongReport(String dateFrom, String dateTo, IStringValueCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(dateFrom);
                    _data.writeString(dateTo);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getLongReport, _data, _reply, 0);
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

            /**
             * The lookup key and the receiver are the whole payload. findByApn and getTransaction
             * send the same shape under other codes.
             */
            public void findByRrn(String agentPayRrn, ITransactionReceiver receiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(agentPayRrn);
                    _data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_findByRrn, _data, _reply, 0);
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

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(agentPayApn);
                    _data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_findByApn, _data, _reply, 0);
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
             * The argument order here must stay string, long, int, matching the refundById case
             * of onTransact.
             */
            public void refundById(String transactionId, long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transactionId);
                    _data.writeLong(amount);
                    _data.writeInt(method);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    _data.writeStrongBinder(pinPadListener != null ? pinPadListener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_refundById, _data, _reply, 0);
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
             * Three values in the order string, event listener, PIN pad listener.
             * reversalByIdNoPrinter writes the identical sequence under code 28.
             */
            public void reversalById(String transactionId, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transactionId);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    _data.writeStrongBinder(pinPadListener != null ? pinPadListener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_reversalById, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().reversalById(transactionId, listener, pinPadListener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Identical to refundById except for the code, so the service's refundByIdNoPrinter
             * case reads string, long, int and two binders.
             */
            public void refundByIdNoPrinter(String transactionId, long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transactionId);
                    _data.writeLong(amount);
                    _data.writeInt(method);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    _data.writeStrongBinder(pinPadListener != null ? pinPadListener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_refundByIdNoPrinter, _data, _reply, 0);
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

            public void reversalByIdNoPrinter(String transactionId, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transactionId);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    _data.writeStrongBinder(pinPadListener != null ? pinPadListener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_reversalByIdNoPrinter, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().reversalByIdNoPrinter(transactionId, listener, pinPadListener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void checkLogin(IBoolValueCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_checkLogin, _data, _reply, 0);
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
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_logout, _data, _reply, 0);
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
             * Both dates go before the receiver binder. The service gets them unchanged and
             * returns matching payments only through the receiver.
             */
            public void getPayments(String firstDate, String lastDate, ITransactionReceiver receiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(firstDate);
                    _data.writeString(lastDate);
                    _data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getPayments, _data, _reply, 0);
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
             * The single ICloseDayCallback binder is the only argument. closeDayNoPrinter sends
             * the same payload under code 33.
             */
            public void closeDay(ICloseDayCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_closeDay, _data, _reply, 0);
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

            public void closeDayNoPrinter(ICloseDayCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_closeDayNoPrinter, _data, _reply, 0);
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

            /**
             * The id string comes first and the receiver second. This matches the getTransaction
             * case, which reads in that order.
             */
            public void getTransaction(String transactionId, ITransactionReceiver receiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transactionId);
                    _data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getTransaction, _data, _reply, 0);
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
             * Writes exactly one binder after the string. Adding a PIN pad listener here would
             * require the emergencyReversalById case to read one more binder as well.
             */
            public void emergencyReversalById(String apn, IPurchaseEventListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(apn);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_emergencyReversalById, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().emergencyReversalById(apn, listener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as emergencyReversalById, sent under code 36.
             */
            public void emergencyReversalByIdNoPrinter(String apn, IPurchaseEventListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(apn);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_emergencyReversalByIdNoPrinter, _data, _reply, 0);
                    if (!_status && ICoreServiceInterface.Stub.getDefaultImpl() != null) {
                        ICoreServiceInterface.Stub.getDefaultImpl().emergencyReversalByIdNoPrinter(apn, listener);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The rrn string and the string callback are the whole payload. The id found is
             * delivered to the callback, not through this reply.
             */
            public void findTransactionIdByRrn(String rrn, IStringValueCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(rrn);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_findTransactionIdByRrn, _data, _reply, 0);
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

            /**
             * Mirrors findTransactionIdByRrn, sending the apn string under code 38.
             */
            public void findTransactionIdByApn(String apn, IStringValueCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(apn);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_findTransactionIdByApn, _data, _reply, 0);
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
     * Every method does nothing; the two methods with return values return null, and asBinder
     * returns null too. Used as the default implementation, it turns unhandled calls into silent
     * no-ops. No callback or listener passed to it is ever invoked, so a caller waiting for an
     * answer after such a fallback gets none.
     */
    public class Default implements ICoreServiceInterface {
        public void init() throws RemoteException {
        }

        public void login(String login, String cashierPin, ISimpleCallback callback) throws RemoteException {
        }

        /**
         * Returning null here means a fallback getSettingsService call yields null, so callers
         * must check for it.
         */
        public ISettingsService getSettingsService() throws RemoteException {
            return null;
        }

        public void getMonthPayments(ITransactionReceiver receiver) throws RemoteException {
        }

        /**
         * The listeners are never called, so a purchase that falls back to this class produces no
         * events at all.
         */
        public void purchase(long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
        }

        public void purchaseNoPrinter(long amount, int method, IPurchaseEventListener listener, IPinPadListener pinPadListener) throws RemoteException {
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
         * A fallback getSessionInfo call also yields null rather than an empty storage object.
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

        /**
         * Ignores the amount and the callback; no refund outcome is ever reported.
         */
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

        /**
         * No close-day result reaches the callback.
         */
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
         * Has no Binder behind it, so writing this object with writeStrongBinder(x.asBinder())
         * would send a null binder. It is for use within the process only.
         */
        public IBinder asBinder() {
            return null;
        }
    }
}
