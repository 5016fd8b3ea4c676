// Stand-in for the union (account) SDK's page registry: which SDK pages are open per game package.
package com.vivo.unionsdk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PageManager {

    private static final PageManager INSTANCE = new PageManager();

    private final HashMap<String, Set<Integer>> pages = new HashMap<>();

    public static PageManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean hasPage(String pkgName, int pageType) {
        Set<Integer> open = pages.get(pkgName);
        return open != null && open.contains(pageType);
    }

    public synchronized void addPage(String pkgName, int pageType) {
        Set<Integer> open = pages.get(pkgName);
        if (open == null) {
            open = new HashSet<>();
            pages.put(pkgName, open);
        }
        open.add(pageType);
    }
}
