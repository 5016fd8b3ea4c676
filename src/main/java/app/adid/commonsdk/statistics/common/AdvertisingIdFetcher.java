/*
 * Reads the device advertising id by binding to the Google Play services identifier service and
 * talking to its binder interface directly. Both public getters call queryAdInfo. It checks the
 * calling thread and whether the Play Store is installed, binds, and waits on AdServiceConnection
 * for the binder. It then asks AdIdServiceProxy for the limit-tracking flag and, only when
 * tracking is not limited, for the id. Failures reach callers as null.
 */
package app.adid.commonsdk.statistics.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import app.adid.commonsdk.utils.PackageInfoHelper;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdFetcher {

	public static String getAdvertisingId(final Context context) {
		try {

			final AdInfo adInfo = queryAdInfo(context);
			// Returns null when tracking is limited, and any exception from the query also becomes
			// null below.
			return (adInfo == null || adInfo.isLimitAdTracking()) ? null : AdInfo.extractAdId(adInfo);

		} catch (final Exception ignored) {
			return null;
		}
	}

	public static String getAdvertisingIdUnrestricted(final Context context) {

		try {

			final AdInfo adInfo = queryAdInfo(context);
			// Skips the limit check, but a limited result still carries the empty id that
			// queryAdInfo sets, so this returns "" rather than null in that case.
			return (adInfo == null) ? null : AdInfo.extractAdId(adInfo);

		} catch (final Exception ignored) {
			return null;
		}

	}

	private static AdInfo queryAdInfo(final Context context) throws Exception {

		// The binder calls below block, so they are never made on the main thread
		if (Looper.myLooper() == Looper.getMainLooper()) {
			return null;
		}

		// Without the Play Store there is no advertising id service to ask
		try {
			final PackageInfo packageInfo = PackageInfoHelper.getInstance().getPackageInfo(context, "com.android.vending", 0);
			if (packageInfo == null) {
				return null;
			}
		} catch (final Exception e) {
			throw e;
		}

		final AdServiceConnection connection = new AdServiceConnection();
		final Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
		intent.setPackage("com.google.android.gms");

		try {

			// A false return means nothing was bound, so control falls through to the IOException
			// at the end, which the public getters turn into null.
			if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {

				try {
					final AdIdServiceProxy proxy = new AdIdServiceProxy(connection.waitForBinder());
					// The limit flag is read first so the id is never requested when tracking is
					// limited.
					final boolean isAdLimited = proxy.requestLimitAdTracking(true);
					final String adId;
					if (isAdLimited) {
						adId = "";
					} else {
						adId = proxy.getAdIdFromService();
					}

					return new AdInfo(adId, isAdLimited);

				} catch (final Exception e) {
					throw e;

				} finally {
					// Unbinds whether the binder calls succeed or throw, and only after they have
					// finished with the binder.
					context.unbindService(connection);
				}
			}

		} catch (final Exception e) {
			throw e;
		}

		throw new IOException("Google Play connection failed");
	}

	public static final class AdInfo {

		private final String adId;
		private final boolean limitAdTracking;

		public AdInfo(final String adId, final boolean limitAdTracking) {
			this.adId = adId;
			this.limitAdTracking = limitAdTracking;
		}

		public static String extractAdId(final AdInfo adInfo) {
			return adInfo.getAdId();
		}

		private String getAdId() {
			return adId;
		}

		public boolean isLimitAdTracking() {
			return limitAdTracking;
		}
	}

	public static final class AdServiceConnection implements ServiceConnection {

		public boolean connectionUsed = false;
		/**
		 * Capacity one holds the single binder handed from the connection callback to the thread
		 * waiting in waitForBinder.
		 */
		private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

		private AdServiceConnection() {
		}

		// Blocks until the service is connected; may be called only once
		public IBinder waitForBinder() throws InterruptedException {
			if (connectionUsed) {
				throw new IllegalStateException();
			} else {
				connectionUsed = true;
				// take() has no time limit, so the caller stays blocked until onServiceConnected
				// delivers a binder or the thread is interrupted.
				return binderQueue.take();
			}
		}

		@Override
		public void onServiceConnected(final ComponentName componentName, final IBinder iBinder) {
			try {
				binderQueue.put(iBinder);
			} catch (final InterruptedException ignored) {
			}
		}

		@Override
		public void onServiceDisconnected(final ComponentName componentName) {
		}
	}

	public static final class AdIdServiceProxy implements IInterface {

		private IBinder remote;

		public AdIdServiceProxy(final IBinder remote) {
			this.remote = remote;
		}

		public String getAdIdFromService() throws RemoteException {
			final Parcel data = Parcel.obtain();
			final Parcel reply = Parcel.obtain();

			try {

				final String GOOGLE_PLAY_IAD_SERVICE = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

				data.writeInterfaceToken(GOOGLE_PLAY_IAD_SERVICE);
				remote.transact(0x1, data, reply, 0);
				// Rethrows any exception the service wrote into the reply before the string result
				// is read.
				reply.readException();
				return reply.readString();

			} finally {

				reply.recycle();
				data.recycle();

			}
		}


		@Override
		public IBinder asBinder() {
			return remote;
		}

		public boolean requestLimitAdTracking(final boolean flag) throws RemoteException {
			final Parcel data = Parcel.obtain();
			final Parcel reply = Parcel.obtain();

			try {
				final String GOOGLE_PLAY_IAD_SERVICE = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
				data.writeInterfaceToken(GOOGLE_PLAY_IAD_SERVICE);
				// The boolean is sent as an int, 1 for true and 0 for false, and the reply int is
				// mapped back the same way, with any nonzero value meaning limited.
				data.writeInt(flag ? 1 : 0);
				remote.transact(0x2, data, reply, 0);
				reply.readException();
				return reply.readInt() != 0;

			} finally {

				reply.recycle();
				data.recycle();

			}
		}
	}
}
