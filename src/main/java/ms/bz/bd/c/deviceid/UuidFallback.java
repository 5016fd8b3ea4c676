/*
 * Returns a new random UUID string on every call; all arguments are ignored.
 */
package ms.bz.bd.c.deviceid;

import java.util.UUID;

final class UuidFallback extends Suppliers.ValueSupplier {
	public UuidFallback() {
	}

	@Override
	public Object get(int flag, long timeout, String path, Object ctx) throws Throwable {
		return UUID.randomUUID().toString();
	}
}
