/*
 * Defines a PIN pad listener contract whose calls cross process boundaries over binder. Stub is
 * the receiving side: it registers itself under DESCRIPTOR, unpacks each incoming transaction and
 * dispatches it to the abstract methods a subclass supplies. Proxy is the sending side: each
 * method writes the interface token and arguments into a Parcel, sends it by code, and reads back
 * any exception the remote side reported. asInterface picks between the local object and a new
 * Proxy, setDefaultImpl installs one fallback shared by all proxies, and Default offers no-op
 * methods.
 */
package ru.obvonex.paymentcore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPinPadListener extends IInterface {
    void onUpdate(int symbol_length) throws RemoteException;

    void onSuccess() throws RemoteException;

    void onCancel() throws RemoteException;

    void onFail(int error, String msg) throws RemoteException;

    void onKeyboardShow(byte[] buttons, int timeout, IButtonsLayout callback) throws RemoteException;

    abstract class Stub extends Binder implements IPinPadListener {
        /**
         * Every Proxy call writes this token first, and enforceInterface checks it on receipt.
         * attachInterface and queryLocalInterface also match on it, so both processes must use the
         * identical string.
         */
        private static final String DESCRIPTOR = "ru.obvonex.paymentcore.IPinPadListener";
        /**
         * Proxy sends these same codes. A change here must be mirrored in the peer process, or
         * calls reach the wrong method.
         */
        static final int TRANSACTION_onUpdate = 1;
        static final int TRANSACTION_onSuccess = 2;
        static final int TRANSACTION_onCancel = 3;
        static final int TRANSACTION_onFail = 4;
        static final int TRANSACTION_onKeyboardShow = 5;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface on this binder return this
            // object. asInterface in the same process then hands back the Stub itself, and calls
            // skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPinPadListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
                // A local hit is returned directly. A null result means no object is registered
                // under this descriptor for the binder, as with one from another process, so a new
                // Proxy wraps it on every call.
                return (iface != null && iface instanceof IPinPadListener) ? (IPinPadListener) iface : new Proxy(binder);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case reads arguments in exactly the order the matching Proxy method wrote them. It
         * writes a no-exception marker once the method returns, and returning true marks the code
         * as handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onUpdate:
                    data.enforceInterface(DESCRIPTOR);
                    this.onUpdate(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    this.onSuccess();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onCancel:
                    data.enforceInterface(DESCRIPTOR);
                    this.onCancel();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFail:
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read before the string, as Proxy.onFail writes them; swapping the
                    // reads would misread both values.
                    this.onFail(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onKeyboardShow:
                    data.enforceInterface(DESCRIPTOR);
                    // The byte array, int and binder are read in Proxy's write order. Proxy sends
                    // a null callback as a null binder.
                    this.onKeyboardShow(data.createByteArray(), data.readInt(), IButtonsLayout.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    // Answers the descriptor query without running any listener method, so no
                    // exception marker is written.
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            // Unknown codes fall through to Binder's own handling instead of being reported as
            // handled.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Installs one process-wide fallback that every Proxy uses when the peer does not handle a
         * code. A null argument returns false and leaves the slot empty, so a later call can still
         * fill it. Once the slot is filled, any further call throws, even with null.
         */
        public static boolean setDefaultImpl(IPinPadListener impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IPinPadListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IPinPadListener {
            private IBinder mRemote;
            /**
             * Static, so one fallback is shared by all Proxy instances of this interface; it is
             * written only through setDefaultImpl.
             */
            public static IPinPadListener sDefaultImpl;

            Proxy(IBinder remote) {
                // Every call on this Proxy transacts against this binder.
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void onUpdate(int symbol_length) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(symbol_length);
                    // Flags 0 make the call block until the remote method returns. transact
                    // returns false when the peer did not handle the code, and the default
                    // implementation then gets the call if set. Otherwise readException rethrows
                    // an exception reported by the remote side.
                    if (!this.mRemote.transact(Stub.TRANSACTION_onUpdate, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onUpdate(symbol_length);
                    } else {
                        reply.readException();
                    }
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onSuccess() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same pattern as onUpdate, with only the token written because there are no
                    // arguments.
                    if (!this.mRemote.transact(Stub.TRANSACTION_onSuccess, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onSuccess();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onCancel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_onCancel, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onCancel();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onFail(int error, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(error);
                    // Written after the int, the order Stub.onTransact reads them.
                    data.writeString(msg);
                    if (!this.mRemote.transact(Stub.TRANSACTION_onFail, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFail(error, msg);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onKeyboardShow(byte[] buttons, int timeout, IButtonsLayout callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeByteArray(buttons);
                    data.writeInt(timeout);
                    // A null callback is sent as a null binder rather than failing on asBinder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!this.mRemote.transact(Stub.TRANSACTION_onKeyboardShow, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback receives the caller's original arguments, not values read
                        // back from a parcel.
                        Stub.getDefaultImpl().onKeyboardShow(buttons, timeout, callback);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op listener whose asBinder returns null, so it has no binder of its own. It can serve as
     * a base that overrides only some callbacks, or as the fallback passed to setDefaultImpl.
     */
    class Default implements IPinPadListener {

        public IBinder asBinder() {
            return null;
        }

        public void onUpdate(int symbol_length) throws RemoteException {
        }

        public void onSuccess() throws RemoteException {
        }

        public void onCancel() throws RemoteException {
        }

        public void onFail(int error, String msg) throws RemoteException {
        }

        public void onKeyboardShow(byte[] buttons, int timeout, IButtonsLayout callback) throws RemoteException {
        }
    }
}
