package com.torsavel.hs.network.vo;

import kotlin.Metadata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@Metadata(
   k = 1,
   mv = {1, 1, 7},
   bv = {1, 0, 2},
   d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\b\n\u0002\u0010\b\n\u0002\b)\n\u0002\u0010\t\n\u0002\b\b\n\u0002\u0010\u000b\n\u0002\b8\n\u0002\u0018\u0002\n\u0002\b'\b\u0007\u0018\u00002\u00020\u0001:\u0002\u009f\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001c\u0010\t\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u0006\"\u0004\b\u000b\u0010\bR\u001a\u0010\f\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u001a\u0010\u0012\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u000f\"\u0004\b\u0014\u0010\u0011R\u001a\u0010\u0015\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u000f\"\u0004\b\u0017\u0010\u0011R\u001c\u0010\u0018\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\u0006\"\u0004\b\u001a\u0010\bR\u001e\u0010\u001b\u001a\u00020\r8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\u000f\"\u0004\b\u001d\u0010\u0011R\u001c\u0010\u001e\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010\u0006\"\u0004\b \u0010\bR\u001a\u0010!\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\"\u0010\u000f\"\u0004\b#\u0010\u0011R\u001c\u0010$\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b%\u0010\u0006\"\u0004\b&\u0010\bR\u001c\u0010'\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b(\u0010\u0006\"\u0004\b)\u0010\bR\u001a\u0010*\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b+\u0010\u000f\"\u0004\b,\u0010\u0011R\u001a\u0010-\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b.\u0010\u000f\"\u0004\b/\u0010\u0011R\u001a\u00100\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b1\u0010\u000f\"\u0004\b2\u0010\u0011R\u001c\u00103\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b4\u0010\u0006\"\u0004\b5\u0010\bR\u001a\u00106\u001a\u000207X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b8\u00109\"\u0004\b:\u0010;R\u001c\u0010<\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b=\u0010\u0006\"\u0004\b>\u0010\bR\u001a\u0010?\u001a\u00020@X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b?\u0010A\"\u0004\bB\u0010CR\u001a\u0010D\u001a\u00020@X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bD\u0010A\"\u0004\bE\u0010CR\u001a\u0010F\u001a\u00020@X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bF\u0010A\"\u0004\bG\u0010CR\u001a\u0010H\u001a\u00020@X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bH\u0010A\"\u0004\bI\u0010CR\u001a\u0010J\u001a\u00020@X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bJ\u0010A\"\u0004\bK\u0010CR\u001a\u0010L\u001a\u00020@X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bL\u0010A\"\u0004\bM\u0010CR\u001c\u0010N\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bO\u0010\u0006\"\u0004\bP\u0010\bR\u001c\u0010Q\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bR\u0010\u0006\"\u0004\bS\u0010\bR\u001a\u0010T\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bU\u0010\u000f\"\u0004\bV\u0010\u0011R\u001a\u0010W\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bX\u0010\u000f\"\u0004\bY\u0010\u0011R\u001c\u0010Z\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b[\u0010\u0006\"\u0004\b\\\u0010\bR\u001a\u0010]\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b^\u0010\u000f\"\u0004\b_\u0010\u0011R\u001a\u0010`\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\ba\u0010\u000f\"\u0004\bb\u0010\u0011R\u001c\u0010c\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bd\u0010\u0006\"\u0004\be\u0010\bR\u001c\u0010f\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bg\u0010\u0006\"\u0004\bh\u0010\bR\u001c\u0010i\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bj\u0010\u0006\"\u0004\bk\u0010\bR\u001a\u0010l\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bm\u0010\u000f\"\u0004\bn\u0010\u0011R\u001c\u0010o\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bp\u0010\u0006\"\u0004\bq\u0010\bR\u001c\u0010r\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bs\u0010\u0006\"\u0004\bt\u0010\bR\u001a\u0010u\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bv\u0010\u000f\"\u0004\bw\u0010\u0011R\u001c\u0010x\u001a\u0004\u0018\u00010yX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bz\u0010{\"\u0004\b|\u0010}R\u001b\u0010~\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000f\n\0\u001a\u0004\b\u007f\u0010\u000f\"\u0005\b\u0080\u0001\u0010\u0011R\u001d\u0010\u0081\u0001\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u0082\u0001\u0010\u000f\"\u0005\b\u0083\u0001\u0010\u0011R\u001f\u0010\u0084\u0001\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u0085\u0001\u0010\u0006\"\u0005\b\u0086\u0001\u0010\bR\u001d\u0010\u0087\u0001\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u0088\u0001\u0010\u000f\"\u0005\b\u0089\u0001\u0010\u0011R\u001f\u0010\u008a\u0001\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u008b\u0001\u0010\u0006\"\u0005\b\u008c\u0001\u0010\bR\u001f\u0010\u008d\u0001\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u008e\u0001\u0010\u0006\"\u0005\b\u008f\u0001\u0010\bR\u001f\u0010\u0090\u0001\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u0091\u0001\u0010\u0006\"\u0005\b\u0092\u0001\u0010\bR\u001f\u0010\u0093\u0001\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u0094\u0001\u0010\u0006\"\u0005\b\u0095\u0001\u0010\bR\u001f\u0010\u0096\u0001\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u0097\u0001\u0010\u0006\"\u0005\b\u0098\u0001\u0010\bR\u001d\u0010\u0099\u0001\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u009a\u0001\u0010\u000f\"\u0005\b\u009b\u0001\u0010\u0011R\u001f\u0010\u009c\u0001\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u009d\u0001\u0010\u0006\"\u0005\b\u009e\u0001\u0010\b\u00a8\u0006\u00a0\u0001"},
   d2 = {"Lcom/torsavel/hs/network/vo/WBUser;", "Ljava/io/Serializable;", "()V", "avatar_hd", "", "getAvatar_hd", "()Ljava/lang/String;", "setAvatar_hd", "(Ljava/lang/String;)V", "avatar_large", "getAvatar_large", "setAvatar_large", "bi_followers_count", "", "getBi_followers_count", "()I", "setBi_followers_count", "(I)V", "block_app", "getBlock_app", "setBlock_app", "block_word", "getBlock_word", "setBlock_word", "city", "getCity", "setCity", "classX", "getClassX", "setClassX", "created_at", "getCreated_at", "setCreated_at", "credit_score", "getCredit_score", "setCredit_score", "description", "getDescription", "setDescription", "domain", "getDomain", "setDomain", "favourites_count", "getFavourites_count", "setFavourites_count", "followers_count", "getFollowers_count", "setFollowers_count", "friends_count", "getFriends_count", "setFriends_count", "gender", "getGender", "setGender", "id", "", "getId", "()J", "setId", "(J)V", "idstr", "getIdstr", "setIdstr", "isAllow_all_act_msg", "", "()Z", "setAllow_all_act_msg", "(Z)V", "isAllow_all_comment", "setAllow_all_comment", "isFollow_me", "setFollow_me", "isFollowing", "setFollowing", "isGeo_enabled", "setGeo_enabled", "isVerified", "setVerified", "lang", "getLang", "setLang", "location", "getLocation", "setLocation", "mbrank", "getMbrank", "setMbrank", "mbtype", "getMbtype", "setMbtype", "name", "getName", "setName", "online_status", "getOnline_status", "setOnline_status", "pagefriends_count", "getPagefriends_count", "setPagefriends_count", "profile_image_url", "getProfile_image_url", "setProfile_image_url", "profile_url", "getProfile_url", "setProfile_url", "province", "getProvince", "setProvince", "ptype", "getPtype", "setPtype", "remark", "getRemark", "setRemark", "screen_name", "getScreen_name", "setScreen_name", "star", "getStar", "setStar", "status", "Lcom/torsavel/hs/network/vo/WBUser$StatusEntity;", "getStatus", "()Lcom/torsavel/hs/network/vo/WBUser$StatusEntity;", "setStatus", "(Lcom/torsavel/hs/network/vo/WBUser$StatusEntity;)V", "statuses_count", "getStatuses_count", "setStatuses_count", "urank", "getUrank", "setUrank", "url", "getUrl", "setUrl", "user_ability", "getUser_ability", "setUser_ability", "verified_reason", "getVerified_reason", "setVerified_reason", "verified_reason_url", "getVerified_reason_url", "setVerified_reason_url", "verified_source", "getVerified_source", "setVerified_source", "verified_source_url", "getVerified_source_url", "setVerified_source_url", "verified_trade", "getVerified_trade", "setVerified_trade", "verified_type", "getVerified_type", "setVerified_type", "weihao", "getWeihao", "setWeihao", "StatusEntity", "app_huashengRelease"}
)
public final class WBUser implements Serializable {
   @Nullable
   private String avatar_large;
   @Nullable
   private String avatar_hd;
   @Nullable
   private String domain;
   @Nullable
   private String gender;
   @Nullable
   private String idstr;
   @Nullable
   private String lang;
   @Nullable
   private String location;
   @Nullable
   private String name;
   @Nullable
   private String province;
   @Nullable
   private String city;
   @Nullable
   private String description;
   @Nullable
   private String profile_image_url;
   @Nullable
   private String profile_url;
   @Nullable
   private String remark;
   @Nullable
   private String url;
   @Nullable
   private StatusEntity status;
   @Nullable
   private String screen_name;
   @Nullable
   private String created_at;
   @Nullable
   private String weihao;
   @Nullable
   private String verified_reason;
   @Nullable
   private String verified_source;
   @Nullable
   private String verified_trade;
   @Nullable
   private String verified_reason_url;
   @Nullable
   private String verified_source_url;
   private long id;
   @SerializedName("follow_me")
   private boolean isFollow_me;
   @SerializedName("following")
   private boolean isFollowing;
   @SerializedName("allow_all_act_msg")
   private boolean isAllow_all_act_msg;
   @SerializedName("geo_enabled")
   private boolean isGeo_enabled;
   @SerializedName("verified")
   private boolean isVerified;
   private int favourites_count;
   private int bi_followers_count;
   private int followers_count;
   private int statuses_count;
   private int friends_count;
   private int online_status;
   private int pagefriends_count;
   @SerializedName("allow_all_comment")
   private boolean isAllow_all_comment;
   private int verified_type;
   private int ptype;
   private int star;
   private int mbrank;
   private int mbtype;
   private int urank;
   private int block_word;
   private int block_app;
   private int credit_score;
   private int user_ability;
   @SerializedName("class")
   private int classX;

   @Nullable
   public final String getAvatar_large() {
      return this.avatar_large;
   }

   public final void setAvatar_large(@Nullable String avatar_large) {
      this.avatar_large = avatar_large;
   }

   @Nullable
   public final String getAvatar_hd() {
      return this.avatar_hd;
   }

   public final void setAvatar_hd(@Nullable String avatar_hd) {
      this.avatar_hd = avatar_hd;
   }

   @Nullable
   public final String getDomain() {
      return this.domain;
   }

   public final void setDomain(@Nullable String domain) {
      this.domain = domain;
   }

   @Nullable
   public final String getGender() {
      return this.gender;
   }

   public final void setGender(@Nullable String gender) {
      this.gender = gender;
   }

   @Nullable
   public final String getIdstr() {
      return this.idstr;
   }

   public final void setIdstr(@Nullable String idstr) {
      this.idstr = idstr;
   }

   @Nullable
   public final String getLang() {
      return this.lang;
   }

   public final void setLang(@Nullable String lang) {
      this.lang = lang;
   }

   @Nullable
   public final String getLocation() {
      return this.location;
   }

   public final void setLocation(@Nullable String location) {
      this.location = location;
   }

   @Nullable
   public final String getName() {
      return this.name;
   }

   public final void setName(@Nullable String name) {
      this.name = name;
   }

   @Nullable
   public final String getProvince() {
      return this.province;
   }

   public final void setProvince(@Nullable String province) {
      this.province = province;
   }

   @Nullable
   public final String getCity() {
      return this.city;
   }

   public final void setCity(@Nullable String city) {
      this.city = city;
   }

   @Nullable
   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(@Nullable String description) {
      this.description = description;
   }

   @Nullable
   public final String getProfile_image_url() {
      return this.profile_image_url;
   }

   public final void setProfile_image_url(@Nullable String profile_image_url) {
      this.profile_image_url = profile_image_url;
   }

   @Nullable
   public final String getProfile_url() {
      return this.profile_url;
   }

   public final void setProfile_url(@Nullable String profile_url) {
      this.profile_url = profile_url;
   }

   @Nullable
   public final String getRemark() {
      return this.remark;
   }

   public final void setRemark(@Nullable String remark) {
      this.remark = remark;
   }

   @Nullable
   public final String getUrl() {
      return this.url;
   }

   public final void setUrl(@Nullable String url) {
      this.url = url;
   }

   @Nullable
   public final StatusEntity getStatus() {
      return this.status;
   }

   public final void setStatus(@Nullable StatusEntity status) {
      this.status = status;
   }

   @Nullable
   public final String getScreen_name() {
      return this.screen_name;
   }

   public final void setScreen_name(@Nullable String screen_name) {
      this.screen_name = screen_name;
   }

   @Nullable
   public final String getCreated_at() {
      return this.created_at;
   }

   public final void setCreated_at(@Nullable String created_at) {
      this.created_at = created_at;
   }

   @Nullable
   public final String getWeihao() {
      return this.weihao;
   }

   public final void setWeihao(@Nullable String weihao) {
      this.weihao = weihao;
   }

   @Nullable
   public final String getVerified_reason() {
      return this.verified_reason;
   }

   public final void setVerified_reason(@Nullable String verified_reason) {
      this.verified_reason = verified_reason;
   }

   @Nullable
   public final String getVerified_source() {
      return this.verified_source;
   }

   public final void setVerified_source(@Nullable String verified_source) {
      this.verified_source = verified_source;
   }

   @Nullable
   public final String getVerified_trade() {
      return this.verified_trade;
   }

   public final void setVerified_trade(@Nullable String verified_trade) {
      this.verified_trade = verified_trade;
   }

   @Nullable
   public final String getVerified_reason_url() {
      return this.verified_reason_url;
   }

   public final void setVerified_reason_url(@Nullable String verified_reason_url) {
      this.verified_reason_url = verified_reason_url;
   }

   @Nullable
   public final String getVerified_source_url() {
      return this.verified_source_url;
   }

   public final void setVerified_source_url(@Nullable String verified_source_url) {
      this.verified_source_url = verified_source_url;
   }

   public final long getId() {
      return this.id;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final boolean isFollow_me() {
      return this.isFollow_me;
   }

   public final void setFollow_me(boolean isFollow_me) {
      this.isFollow_me = isFollow_me;
   }

   public final boolean isFollowing() {
      return this.isFollowing;
   }

   public final void setFollowing(boolean isFollowing) {
      this.isFollowing = isFollowing;
   }

   public final boolean isAllow_all_act_msg() {
      return this.isAllow_all_act_msg;
   }

   public final void setAllow_all_act_msg(boolean isAllow_all_act_msg) {
      this.isAllow_all_act_msg = isAllow_all_act_msg;
   }

   public final boolean isGeo_enabled() {
      return this.isGeo_enabled;
   }

   public final void setGeo_enabled(boolean isGeo_enabled) {
      this.isGeo_enabled = isGeo_enabled;
   }

   public final boolean isVerified() {
      return this.isVerified;
   }

   public final void setVerified(boolean isVerified) {
      this.isVerified = isVerified;
   }

   public final int getFavourites_count() {
      return this.favourites_count;
   }

   public final void setFavourites_count(int favourites_count) {
      this.favourites_count = favourites_count;
   }

   public final int getBi_followers_count() {
      return this.bi_followers_count;
   }

   public final void setBi_followers_count(int bi_followers_count) {
      this.bi_followers_count = bi_followers_count;
   }

   public final int getFollowers_count() {
      return this.followers_count;
   }

   public final void setFollowers_count(int followers_count) {
      this.followers_count = followers_count;
   }

   public final int getStatuses_count() {
      return this.statuses_count;
   }

   public final void setStatuses_count(int statuses_count) {
      this.statuses_count = statuses_count;
   }

   public final int getFriends_count() {
      return this.friends_count;
   }

   public final void setFriends_count(int friends_count) {
      this.friends_count = friends_count;
   }

   public final int getOnline_status() {
      return this.online_status;
   }

   public final void setOnline_status(int online_status) {
      this.online_status = online_status;
   }

   public final int getPagefriends_count() {
      return this.pagefriends_count;
   }

   public final void setPagefriends_count(int pagefriends_count) {
      this.pagefriends_count = pagefriends_count;
   }

   public final boolean isAllow_all_comment() {
      return this.isAllow_all_comment;
   }

   public final void setAllow_all_comment(boolean isAllow_all_comment) {
      this.isAllow_all_comment = isAllow_all_comment;
   }

   public final int getVerified_type() {
      return this.verified_type;
   }

   public final void setVerified_type(int verified_type) {
      this.verified_type = verified_type;
   }

   public final int getPtype() {
      return this.ptype;
   }

   public final void setPtype(int ptype) {
      this.ptype = ptype;
   }

   public final int getStar() {
      return this.star;
   }

   public final void setStar(int star) {
      this.star = star;
   }

   public final int getMbrank() {
      return this.mbrank;
   }

   public final void setMbrank(int mbrank) {
      this.mbrank = mbrank;
   }

   public final int getMbtype() {
      return this.mbtype;
   }

   public final void setMbtype(int mbtype) {
      this.mbtype = mbtype;
   }

   public final int getUrank() {
      return this.urank;
   }

   public final void setUrank(int urank) {
      this.urank = urank;
   }

   public final int getBlock_word() {
      return this.block_word;
   }

   public final void setBlock_word(int block_word) {
      this.block_word = block_word;
   }

   public final int getBlock_app() {
      return this.block_app;
   }

   public final void setBlock_app(int block_app) {
      this.block_app = block_app;
   }

   public final int getCredit_score() {
      return this.credit_score;
   }

   public final void setCredit_score(int credit_score) {
      this.credit_score = credit_score;
   }

   public final int getUser_ability() {
      return this.user_ability;
   }

   public final void setUser_ability(int user_ability) {
      this.user_ability = user_ability;
   }

   public final int getClassX() {
      return this.classX;
   }

   public final void setClassX(int classX) {
      this.classX = classX;
   }

   @Metadata(
      k = 1,
      mv = {1, 1, 7},
      bv = {1, 0, 2},
      d1 = {"\0D\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\b\n\u0002\u0010 \n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0013\n\u0002\u0010\t\n\u0002\b\u0011\n\u0002\u0010\u000b\n\u0002\b\u000f\n\u0002\u0018\u0002\n\u0002\b\u0018\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\u00002\u00020\u0001:\u0002ghB\u0005\u00a2\u0006\u0002\u0010\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u0006\"\u0004\b\u000b\u0010\bR\"\u0010\f\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u001c\u0010\u0012\u001a\u0004\u0018\u00010\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017R\u001a\u0010\u0018\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\u0006\"\u0004\b\u001a\u0010\bR\u001c\u0010\u001b\u001a\u0004\u0018\u00010\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\u0015\"\u0004\b\u001d\u0010\u0017R \u0010\u001e\u001a\b\u0012\u0002\b\u0003\u0018\u00010\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010\u000f\"\u0004\b \u0010\u0011R\u001c\u0010!\u001a\u0004\u0018\u00010\u0001X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\"\u0010#\"\u0004\b$\u0010%R\u001a\u0010&\u001a\u00020'X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b(\u0010)\"\u0004\b*\u0010+R\u001c\u0010,\u001a\u0004\u0018\u00010\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b-\u0010\u0015\"\u0004\b.\u0010\u0017R\u001c\u0010/\u001a\u0004\u0018\u00010\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b0\u0010\u0015\"\u0004\b1\u0010\u0017R\u001c\u00102\u001a\u0004\u0018\u00010\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b3\u0010\u0015\"\u0004\b4\u0010\u0017R\u001c\u00105\u001a\u0004\u0018\u00010\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b6\u0010\u0015\"\u0004\b7\u0010\u0017R\u001a\u00108\u001a\u000209X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b8\u0010:\"\u0004\b;\u0010<R\u001a\u0010=\u001a\u000209X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b=\u0010:\"\u0004\b>\u0010<R\u001c\u0010?\u001a\u0004\u0018\u00010\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b@\u0010\u0015\"\u0004\bA\u0010\u0017R\u001a\u0010B\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bC\u0010\u0006\"\u0004\bD\u0010\bR\u001c\u0010E\u001a\u0004\u0018\u00010\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bF\u0010\u0015\"\u0004\bG\u0010\u0017R\"\u0010H\u001a\n\u0012\u0004\u0012\u00020I\u0018\u00010\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bJ\u0010\u000f\"\u0004\bK\u0010\u0011R\u001a\u0010L\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bM\u0010\u0006\"\u0004\bN\u0010\bR\u001c\u0010O\u001a\u0004\u0018\u00010\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bP\u0010\u0015\"\u0004\bQ\u0010\u0017R\u001a\u0010R\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bS\u0010\u0006\"\u0004\bT\u0010\bR\u001a\u0010U\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bV\u0010\u0006\"\u0004\bW\u0010\bR\u001c\u0010X\u001a\u0004\u0018\u00010\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bY\u0010\u0015\"\u0004\bZ\u0010\u0017R\u001c\u0010[\u001a\u0004\u0018\u00010\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\\\u0010\u0015\"\u0004\b]\u0010\u0017R\u001a\u0010^\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b_\u0010\u0006\"\u0004\b`\u0010\bR\u001c\u0010a\u001a\u0004\u0018\u00010bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bc\u0010d\"\u0004\be\u0010f\u00a8\u0006i"},
      d2 = {"Lcom/torsavel/hs/network/vo/WBUser$StatusEntity;", "", "()V", "attitudes_count", "", "getAttitudes_count", "()I", "setAttitudes_count", "(I)V", "biz_feature", "getBiz_feature", "setBiz_feature", "biz_ids", "", "getBiz_ids", "()Ljava/util/List;", "setBiz_ids", "(Ljava/util/List;)V", "bmiddle_pic", "", "getBmiddle_pic", "()Ljava/lang/String;", "setBmiddle_pic", "(Ljava/lang/String;)V", "comments_count", "getComments_count", "setComments_count", "created_at", "getCreated_at", "setCreated_at", "darwin_tags", "getDarwin_tags", "setDarwin_tags", "geo", "getGeo", "()Ljava/lang/Object;", "setGeo", "(Ljava/lang/Object;)V", "id", "", "getId", "()J", "setId", "(J)V", "idstr", "getIdstr", "setIdstr", "in_reply_to_screen_name", "getIn_reply_to_screen_name", "setIn_reply_to_screen_name", "in_reply_to_status_id", "getIn_reply_to_status_id", "setIn_reply_to_status_id", "in_reply_to_user_id", "getIn_reply_to_user_id", "setIn_reply_to_user_id", "isFavorited", "", "()Z", "setFavorited", "(Z)V", "isTruncated", "setTruncated", "mid", "getMid", "setMid", "mlevel", "getMlevel", "setMlevel", "original_pic", "getOriginal_pic", "setOriginal_pic", "pic_urls", "Lcom/torsavel/hs/network/vo/WBUser$StatusEntity$PicUrlsEntity;", "getPic_urls", "setPic_urls", "reposts_count", "getReposts_count", "setReposts_count", "source", "getSource", "setSource", "source_allowclick", "getSource_allowclick", "setSource_allowclick", "source_type", "getSource_type", "setSource_type", "text", "getText", "setText", "thumbnail_pic", "getThumbnail_pic", "setThumbnail_pic", "userType", "getUserType", "setUserType", "visible", "Lcom/torsavel/hs/network/vo/WBUser$StatusEntity$VisibleEntity;", "getVisible", "()Lcom/torsavel/hs/network/vo/WBUser$StatusEntity$VisibleEntity;", "setVisible", "(Lcom/torsavel/hs/network/vo/WBUser$StatusEntity$VisibleEntity;)V", "PicUrlsEntity", "VisibleEntity", "app_huashengRelease"}
   )
   public static final class StatusEntity implements Serializable {
      private int attitudes_count;
      @Nullable
      private List<Integer> biz_ids;
      @Nullable
      private List<?> darwin_tags;
      @Nullable
      private String bmiddle_pic;
      @Nullable
      private String created_at;
      private long id;
      private int mlevel;
      @Nullable
      private String mid;
      @Nullable
      private String original_pic;
      @Nullable
      private String text;
      @Nullable
      private String thumbnail_pic;
      private int userType;
      private int comments_count;
      private int source_type;
      private int reposts_count;
      @Nullable
      private String in_reply_to_screen_name;
      @Nullable
      private String in_reply_to_status_id;
      @Nullable
      private String in_reply_to_user_id;
      @Nullable
      private String idstr;
      @Nullable
      private List<PicUrlsEntity> pic_urls;
      @Nullable
      private String source;
      private int source_allowclick;
      private int biz_feature;
      @SerializedName("truncated")
      private boolean isTruncated;
      @SerializedName("favorited")
      private boolean isFavorited;
      @Nullable
      private Object geo;
      @Nullable
      private VisibleEntity visible;

      public final int getAttitudes_count() {
         return this.attitudes_count;
      }

      public final void setAttitudes_count(int attitudes_count) {
         this.attitudes_count = attitudes_count;
      }

      @Nullable
      public final List<Integer> getBiz_ids() {
         return this.biz_ids;
      }

      public final void setBiz_ids(@Nullable List<Integer> biz_ids) {
         this.biz_ids = biz_ids;
      }

      @Nullable
      public final List<?> getDarwin_tags() {
         return this.darwin_tags;
      }

      public final void setDarwin_tags(@Nullable List<?> darwin_tags) {
         this.darwin_tags = darwin_tags;
      }

      @Nullable
      public final String getBmiddle_pic() {
         return this.bmiddle_pic;
      }

      public final void setBmiddle_pic(@Nullable String bmiddle_pic) {
         this.bmiddle_pic = bmiddle_pic;
      }

      @Nullable
      public final String getCreated_at() {
         return this.created_at;
      }

      public final void setCreated_at(@Nullable String created_at) {
         this.created_at = created_at;
      }

      public final long getId() {
         return this.id;
      }

      public final void setId(long id) {
         this.id = id;
      }

      public final int getMlevel() {
         return this.mlevel;
      }

      public final void setMlevel(int mlevel) {
         this.mlevel = mlevel;
      }

      @Nullable
      public final String getMid() {
         return this.mid;
      }

      public final void setMid(@Nullable String mid) {
         this.mid = mid;
      }

      @Nullable
      public final String getOriginal_pic() {
         return this.original_pic;
      }

      public final void setOriginal_pic(@Nullable String original_pic) {
         this.original_pic = original_pic;
      }

      @Nullable
      public final String getText() {
         return this.text;
      }

      public final void setText(@Nullable String text) {
         this.text = text;
      }

      @Nullable
      public final String getThumbnail_pic() {
         return this.thumbnail_pic;
      }

      public final void setThumbnail_pic(@Nullable String thumbnail_pic) {
         this.thumbnail_pic = thumbnail_pic;
      }

      public final int getUserType() {
         return this.userType;
      }

      public final void setUserType(int userType) {
         this.userType = userType;
      }

      public final int getComments_count() {
         return this.comments_count;
      }

      public final void setComments_count(int comments_count) {
         this.comments_count = comments_count;
      }

      public final int getSource_type() {
         return this.source_type;
      }

      public final void setSource_type(int source_type) {
         this.source_type = source_type;
      }

      public final int getReposts_count() {
         return this.reposts_count;
      }

      public final void setReposts_count(int reposts_count) {
         this.reposts_count = reposts_count;
      }

      @Nullable
      public final String getIn_reply_to_screen_name() {
         return this.in_reply_to_screen_name;
      }

      public final void setIn_reply_to_screen_name(@Nullable String in_reply_to_screen_name) {
         this.in_reply_to_screen_name = in_reply_to_screen_name;
      }

      @Nullable
      public final String getIn_reply_to_status_id() {
         return this.in_reply_to_status_id;
      }

      public final void setIn_reply_to_status_id(@Nullable String in_reply_to_status_id) {
         this.in_reply_to_status_id = in_reply_to_status_id;
      }

      @Nullable
      public final String getIn_reply_to_user_id() {
         return this.in_reply_to_user_id;
      }

      public final void setIn_reply_to_user_id(@Nullable String in_reply_to_user_id) {
         this.in_reply_to_user_id = in_reply_to_user_id;
      }

      @Nullable
      public final String getIdstr() {
         return this.idstr;
      }

      public final void setIdstr(@Nullable String idstr) {
         this.idstr = idstr;
      }

      @Nullable
      public final List<PicUrlsEntity> getPic_urls() {
         return this.pic_urls;
      }

      public final void setPic_urls(@Nullable List<PicUrlsEntity> pic_urls) {
         this.pic_urls = pic_urls;
      }

      @Nullable
      public final String getSource() {
         return this.source;
      }

      public final void setSource(@Nullable String source) {
         this.source = source;
      }

      public final int getSource_allowclick() {
         return this.source_allowclick;
      }

      public final void setSource_allowclick(int source_allowclick) {
         this.source_allowclick = source_allowclick;
      }

      public final int getBiz_feature() {
         return this.biz_feature;
      }

      public final void setBiz_feature(int biz_feature) {
         this.biz_feature = biz_feature;
      }

      public final boolean isTruncated() {
         return this.isTruncated;
      }

      public final void setTruncated(boolean isTruncated) {
         this.isTruncated = isTruncated;
      }

      public final boolean isFavorited() {
         return this.isFavorited;
      }

      public final void setFavorited(boolean isFavorited) {
         this.isFavorited = isFavorited;
      }

      @Nullable
      public final Object getGeo() {
         return this.geo;
      }

      public final void setGeo(@Nullable Object geo) {
         this.geo = geo;
      }

      @Nullable
      public final VisibleEntity getVisible() {
         return this.visible;
      }

      public final void setVisible(@Nullable VisibleEntity visible) {
         this.visible = visible;
      }

      @Metadata(
         k = 1,
         mv = {1, 1, 7},
         bv = {1, 0, 2},
         d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\b\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u0006\"\u0004\b\u000b\u0010\b\u00a8\u0006\f"},
         d2 = {"Lcom/torsavel/hs/network/vo/WBUser$StatusEntity$VisibleEntity;", "", "()V", "list_id", "", "getList_id", "()I", "setList_id", "(I)V", "type", "getType", "setType", "app_huashengRelease"}
      )
      public static final class VisibleEntity implements Serializable {
         private int list_id;
         private int type;

         public final int getList_id() {
            return this.list_id;
         }

         public final void setList_id(int list_id) {
            this.list_id = list_id;
         }

         public final int getType() {
            return this.type;
         }

         public final void setType(int type) {
            this.type = type;
         }
      }

      @Metadata(
         k = 1,
         mv = {1, 1, 7},
         bv = {1, 0, 2},
         d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\b\u00a8\u0006\t"},
         d2 = {"Lcom/torsavel/hs/network/vo/WBUser$StatusEntity$PicUrlsEntity;", "", "()V", "thumbnail_pic", "", "getThumbnail_pic", "()Ljava/lang/String;", "setThumbnail_pic", "(Ljava/lang/String;)V", "app_huashengRelease"}
      )
      public static final class PicUrlsEntity implements Serializable {
         @Nullable
         private String thumbnail_pic;

         @Nullable
         public final String getThumbnail_pic() {
            return this.thumbnail_pic;
         }

         public final void setThumbnail_pic(@Nullable String thumbnail_pic) {
            this.thumbnail_pic = thumbnail_pic;
         }
      }
   }
}
