/*
 * Defines a Binder IPC contract for a tracking session: reading the service's process id, starting
 * a session with a server URL and track id, stopping it, and sending a click with a parameter map.
 * Stub is the receiving side. It unpacks each incoming Parcel by transaction code and calls the
 * abstract method that a subclass implements. Proxy is the calling side. It writes an interface
 * token and the arguments into a Parcel, transacts over the remote binder, then reads back any
 * exception and the result. asInterface chooses between them, giving a direct object in the same
 * process and a Proxy across processes.
 */
package it.taldalor.webtrekk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public interface RWebTrekk extends IInterface {

    int getPid() throws RemoteException;

    void startSession(String serveurUrl, String trackId) throws RemoteException;

    void stopSession() throws RemoteException;

    void sendClick(Map parametri, String pageName, String valutaCategoria) throws RemoteException;

    public abstract class Stub extends Binder implements RWebTrekk{

        /**
         * Written first into every request Parcel and checked by enforceInterface on arrival; if
         * the string differs between the two sides, enforceInterface throws SecurityException and
         * the call is rejected.
         */
        private static final String DESCRIPTOR = "it.elemedia.repubblica.sfoglio.andr.RWebTrekk";

        /**
         * onTransact dispatches on these codes, which start at FIRST_CALL_TRANSACTION; Proxy and
         * Stub share these constants, so both sides must be built from the same numbering.
         */
        static final int TRANSACTION_getPid 		= IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_startSession 	= IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_stopSession 	= IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_sendClick 		= IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in the same process return
            // this object instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static RWebTrekk asInterface(IBinder iBinder) {
            if ((iBinder == null)) {
                return null;
            }
            // Non-null only when the binder was created in this process, in which case calls go
            // straight to the Stub with no marshalling.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (((iInterface != null)) && ((iInterface instanceof RWebTrekk))) {
                return ((RWebTrekk) iInterface);
            }
            // For a binder from another process, each call is wrapped in a Proxy that marshals
            // through transact.
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getPid: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getPid();
                    // The no-exception marker must precede the result, because Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_startSession: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the strings are read in Proxy's
                    // write order: server URL, then track id.
                    startSession(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopSession: {
                    data.enforceInterface(DESCRIPTOR);
                    stopSession();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendClick: {
                    data.enforceInterface(DESCRIPTOR);
                    // The map is read before the two strings because Proxy writes it first; this
                    // Stub's class loader resolves value types that Parcel does not know natively.
                    HashMap mappa = data.readHashMap(getClass().getClassLoader());
                    sendClick(mappa, data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Any other code, including the platform's own, falls back to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements RWebTrekk{
            private IBinder mRemote;
            Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int getPid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call synchronous, so this thread blocks until the remote
                    // side has filled reply.
                    mRemote.transact(Stub.TRANSACTION_getPid, data, reply, 0);
                    // Rethrows an exception recorded by the remote side; this must happen before
                    // the result is read.
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    // Both Parcels return to the pool in finally, even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void startSession(String serveurUrl, String trackId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(serveurUrl);
                    data.writeString(trackId);
                    mRemote.transact(Stub.TRANSACTION_startSession, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopSession() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopSession, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @SuppressWarnings("rawtypes")
            @Override
            public void sendClick(Map parametri, String pageName, String valutaCategoria) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeMap accepts only keys and values that Parcel can write and throws for
                    // others before any transaction; the service implementation also casts every
                    // key and value to String.
                    data.writeMap(parametri);
                    data.writeString(pageName);
                    data.writeString(valutaCategoria);
                    mRemote.transact(Stub.TRANSACTION_sendClick, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

}
