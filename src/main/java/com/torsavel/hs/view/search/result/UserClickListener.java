/*
 * Click handler for one user avatar in the search result user grid. It opens the author screen
 * with the user's id in the bundle, starting it from the adapter's context.
 */
package com.torsavel.hs.view.search.result;

import android.os.Bundle;
import android.view.View;

import com.torsavel.hs.network.vo.SearchUser;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.view.author.AuthorActivity;

final class UserClickListener implements View.OnClickListener{
    /**
     * Held only to reach its context when the click happens.
     */
    private final UserListAdapter adapter;
    private final SearchUser.SearchUserInfo userInfo;

    private UserClickListener(UserListAdapter adapter, SearchUser.SearchUserInfo userInfo) {
        this.adapter = adapter;
        this.userInfo = userInfo;
    }

    public static View.OnClickListener create(UserListAdapter adapter,SearchUser.SearchUserInfo userInfo){
        return new UserClickListener(adapter,userInfo);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("ESSENCE_PAGE_JUMP_PARAMS_USERID", userInfo.getId());
        IntentUtils.startActivity(adapter.context, AuthorActivity.class, bundle);
    }
}
