/*
 * Carries print start, success and failure notices between processes over binder. A subclass of
 * Stub receives them: onTransact checks the interface token, unpacks the arguments and calls the
 * matching method. Proxy sends them by writing the token and arguments to a Parcel and blocking on
 * transact until the peer replies, then rethrows any reported exception. asInterface chooses the
 * in-process object or a Proxy, and one fallback set through setDefaultImpl is shared by every
 * Proxy.
 */
package ru.obvonex.paymentcore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Print progress listener whose calls cross processes through binder. Codes 1 to 3 are the wire
 * contract, shared by Stub and Proxy.
 */
public interface IPrintEventListener extends IInterface {
    void onStart() throws RemoteException;

    void onSuccess() throws RemoteException;

    void onFail(int errorCode, String errorDescription) throws RemoteException;

    abstract class Stub extends Binder implements IPrintEventListener {
        /**
         * Must equal the peer's string. enforceInterface rejects calls whose token differs, and
         * queryLocalInterface finds the local Stub only under this name.
         */
        private static final String DESCRIPTOR = "ru.obvonex.paymentcore.IPrintEventListener";
        static final int TRANSACTION_onStart = 1;
        static final int TRANSACTION_onSuccess = 2;
        static final int TRANSACTION_onFail = 3;

        public Stub() {
            // Registering lets asInterface return this Stub directly within its own process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPrintEventListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            // Without a local match, the binder is wrapped in a new Proxy on each call, so two
            // results for one binder need not be the same object.
            return iface != null && iface instanceof IPrintEventListener ?
                    (IPrintEventListener) iface : new Stub.Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onStart:
                    data.enforceInterface(DESCRIPTOR);
                    this.onStart();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    this.onSuccess();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFail:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the code, then the description, the order Proxy.onFail writes them.
                    this.onFail(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Any other code goes to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Only the first non-null call takes effect. A null argument returns false without filling
         * the slot, and any call after the slot is filled throws IllegalStateException.
         */
        public static boolean setDefaultImpl(IPrintEventListener impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IPrintEventListener getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements IPrintEventListener {
            private IBinder mRemote;
            /**
             * Static, so every Proxy of this interface shares one fallback.
             */
            public static IPrintEventListener sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void onStart() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // transact returns false when the peer did not handle the code. Only then, and
                    // only if a fallback is set, does the call run locally, and the reply is left
                    // unread.
                    if (!this.mRemote.transact(Stub.TRANSACTION_onStart, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onStart();
                        return;
                    }

                    // Rethrows an exception the remote method reported; after a normal reply it
                    // returns quietly.
                    reply.readException();
                } finally {
                    // Recycled in finally so the parcels go back to the pool on the early return
                    // and on any exception.
                    reply.recycle();
                    data.recycle();
                }

            }

            public void onSuccess() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_onSuccess, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onSuccess();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void onFail(int errorCode, String errorDescription) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(errorCode);
                    // A null description is written as a null string, which readString on the
                    // receiving side returns as null.
                    data.writeString(errorDescription);
                    if (!this.mRemote.transact(Stub.TRANSACTION_onFail, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFail(errorCode, errorDescription);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    /**
     * No-op listener with a null binder, usable as a base class or as the fallback for
     * setDefaultImpl.
     */
    class Default implements IPrintEventListener {

        public IBinder asBinder() {
            return null;
        }

        public void onStart() throws RemoteException {
        }

        public void onSuccess() throws RemoteException {
        }

        public void onFail(int errorCode, String errorDescription) throws RemoteException {
        }
    }
}
