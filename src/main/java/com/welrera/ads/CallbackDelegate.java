package com.welrera.ads;

import java.util.Map;

import ms.bz.bd.c.Pgl.n0;

public final class CallbackDelegate implements n0.pgla {
    public final n0.pgla delegate;

    public CallbackDelegate(n0.pgla delegate) {
        this.delegate = delegate;
    }

    @Override
    public void f(String eventName) {
        delegate.f(eventName);
    }

    @Override
    public Map<String, String> u(String encryptedDeviceId, byte[] bodyBytes) {
        return delegate.u(encryptedDeviceId, bodyBytes);
    }

    @Override
    public void u(String encryptedId) {
        delegate.u(encryptedId);
    }
}
