/*
 * Stand-in for the JPush Android client (cn.jpush.android.api.TagAliasCallback): the SDK is not
 * served by any reachable registry. Only the members this app uses.
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Answer to an alias or tag request; responseCode 0 means success.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
