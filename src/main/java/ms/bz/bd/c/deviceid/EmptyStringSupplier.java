/*
 * Returns an empty string while holding LockProvider's shared lock; all arguments are ignored.
 */
package ms.bz.bd.c.deviceid;

final class EmptyStringSupplier extends Suppliers.ValueSupplier {
	@Override
	public Object get(int flag, long timeout, String path, Object ctx) throws Throwable {
		synchronized (LockProvider.lock()) {
			return "";
		}
	}

	public EmptyStringSupplier() {
	}
}
