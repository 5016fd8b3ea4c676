/*
 * Returns null while holding LockProvider's shared lock; all arguments are ignored.
 */
package ms.bz.bd.c.deviceid;

final class NullSupplier extends Suppliers.ValueSupplier {
	@Override
	public Object get(int flag, long timeout, String path, Object ctx) throws Throwable {
		synchronized (LockProvider.lock()) {
			return null;
		}
	}

	public NullSupplier() {
	}
}
