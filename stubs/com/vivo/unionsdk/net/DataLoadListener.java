// Stand-in for the union (account) SDK's request listener; called on the main thread.
package com.vivo.unionsdk.net;

public interface DataLoadListener {

    void onDataLoadFailed(DataLoadError error);

    void onDataLoadSucceeded(ParsedEntity result);
}
