// Stand-in for the framework's collection helper.
package com.quaralia.core.utils.collection;

import java.util.Collection;

public class EpointCollectionUtils
{
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
