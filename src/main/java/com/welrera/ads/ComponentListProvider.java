/*
 * Supplies an ordered list of three ad slots, each pairing a string key with a method that builds
 * its own ad module from a Context.
 */
package com.welrera.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ComponentListProvider implements ItemProvider {

    @Override
    public List<AdSlot> getItems() {
        // A new list is built on every call, so changes a caller makes to it never reach later
        // calls.
        ArrayList<AdSlot> list = new ArrayList<>();
        list.add(new AdSlot("slide") {

            @Override
            public AdModule createAd(Context context) {
                return new SwipeTouchListener(context);
            }
        });
        list.add(new AdSlot("") {

            @Override
            public AdModule createAd(Context context) {
                return new BasicComponent(context);
            }
        });
        list.add(new AdSlot("timer") {

            @Override
            public AdModule createAd(Context context) {
                return new TimerComponent(context);
            }
        });
        return list;
    }
}
