/*
 * Declares callbacks for account and content events. Login and logout pass a user ID, and follow
 * changes pass a flag and an ID string. Sort-type changes pass the old and new values, and the
 * rest are parameterless change notifications.
 */
package com.torsavel.hs.utils;

public interface UserEventListener {
    public void onLogin(String userId);//登录

    public void onLogOut(String userId);//注销登录

    public void onFollowAuthorChange(boolean followAuthor, String ids);//关注作家

    public void onFollowTagChange(boolean followTag, String ids);//关注标签

    public void onLikeChange();

    public void onStoryChange();

    public void onStoryReadChange(String ids);

    public void onAlbumSortChange(String curSortType, String newSortType);

    public void onMyFavPointChange(String curSortType, String newSortType);

    public void onCollectionChange();

}
