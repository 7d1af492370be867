/*
 * Adapter that puts the user rows of the search header into a grid. Each cell shows the trimmed
 * nickname and a circular avatar. Tapping the avatar opens that user's author screen through
 * UserClickListener.
 */
package com.torsavel.hs.view.search.result;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.SearchUsersItemBinding;
import com.torsavel.hs.network.vo.SearchUser;
import com.torsavel.hs.utils.ImageLoader;

import java.util.List;

class UserListAdapter extends BaseAdapter {

    /**
     * Package-private so UserClickListener can start activities from it.
     */
    Context context;

    private List<SearchUser.SearchUserInfo> users = null;

    UserListAdapter(Context context, List<SearchUser.SearchUserInfo> rows) {
        this.context = context;
        users = rows;
    }


    @Override
    public int getCount() {
        // A null rows list gives an empty grid rather than failing.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId both return the position itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder userViewHolder = null;

        // Inflates a cell only when no recycled view is offered, and caches its two views in a tag
        // to skip lookups later.
        if (convertView == null) {

            SearchUsersItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.search_users_item, parent, false);
            convertView = binding.getRoot();
            userViewHolder = new UserViewHolder();
            userViewHolder.avatar = binding.searchUserImg;
            userViewHolder.nickname = binding.searchUserName;
            convertView.setTag(userViewHolder);
        } else {
            userViewHolder = (UserViewHolder) convertView.getTag();
        }
        SearchUser.SearchUserInfo userInfo = users.get(position);
        userViewHolder.nickname.setText(userInfo.getNickname().trim());
        ImageLoader.loadCircleAvatar(userViewHolder.avatar,userInfo.getAvatar());
        // A new listener is set on each bind, so a recycled cell opens the user it currently
        // shows.
        userViewHolder.avatar.setOnClickListener(UserClickListener.create(this, userInfo));
        return convertView;
    }

    private static class UserViewHolder {
        public ImageView avatar;
        public TextView nickname;
    }
}
