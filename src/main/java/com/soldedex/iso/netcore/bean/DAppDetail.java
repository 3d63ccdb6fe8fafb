/*
 * Holds the detail view of one app on top of the fields inherited from CoinApp: author and update
 * info, text content, language, the caller's comment state, and lists of comments, media
 * resources, categories, per-score comment counts and recommended apps. Every member is a plain
 * field with a getter and setter and no logic, so nothing here validates, copies or cross-checks
 * values. The nested static classes are the element types of those lists, plus MyComment for the
 * caller's own comment, and can be created without a DAppDetail instance.
 */
package com.soldedex.iso.netcore.bean;

import java.util.List;

/**
 * No field carries a SerializedName annotation, so any reflection-based mapping such as Gson binds
 * keys by these field names, and renaming a field changes which key it reads and writes.
 */
public class DAppDetail extends CoinApp{
    /**
     * The primitive fields userId, commentSize and commented default to 0 or false when never set,
     * so an absent value looks the same as a real zero or false.
     */
    private int userId;
    private String updateTime;
    private String userName;

    private String context;
    private String languages;
    private String languageName;
    /**
     * commented is stored apart from myComment; no code here makes it true only when myComment is
     * non-null, so check both if they must agree.
     */
    private boolean commented;
    /**
     * List fields start null and each getter returns the stored reference itself, so callers must
     * null-check, and a change made through a returned list changes this object's list.
     */
    private List<AppCommentListBean> appCommentList;
    private List<AppResourceListBean> appResourceList;
    private List<CategoryListBean> categoryList;
    /**
     * Each element pairs a score with a count; the list has no enforced order or uniqueness, so
     * two entries with the same score can both be present.
     */
    private List<CommentScoreCountBean> commentScoreCount;
    /**
     * commentSize is its own value and is not derived from appCommentList; nothing keeps it equal
     * to appCommentList.size(), so commentSize 25 with a ten-entry list is a valid state.
     */
    private int commentSize;
    private List<RecommendAppListBean> recommendAppList;

    /**
     * Null unless set; its score is an int while AppCommentListBean.score is a float, so the two
     * comment types are separate classes that cannot be assigned to each other.
     */
    private MyComment myComment;


    public List<AppCommentListBean> getAppCommentList() {
        return appCommentList;
    }

    public List<AppResourceListBean> getAppResourceList() {
        return appResourceList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public List<CommentScoreCountBean> getCommentScoreCount() {
        return commentScoreCount;
    }

    public int getCommentSize() {
        return commentSize;
    }

    public String getContext() {
        return context;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getLanguages() {
        return languages;
    }

    public MyComment getMyComment() {
        return myComment;
    }

    public List<RecommendAppListBean> getRecommendAppList() {
        return recommendAppList;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setAppCommentList(List<AppCommentListBean> appCommentList) {
        this.appCommentList = appCommentList;
    }

    public void setAppResourceList(List<AppResourceListBean> appResourceList) {
        this.appResourceList = appResourceList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCommentScoreCount(List<CommentScoreCountBean> commentScoreCount) {
        this.commentScoreCount = commentScoreCount;
    }

    public void setCommentSize(int commentSize) {
        this.commentSize = commentSize;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setMyComment(MyComment myComment) {
        this.myComment = myComment;
    }

    public void setRecommendAppList(List<RecommendAppListBean> recommendAppList) {
        this.recommendAppList = recommendAppList;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Element of appResourceList; appId refers to an app by number only, positionType and type are
     * plain ints with no named constants here, and sort is only stored, so the list keeps whatever
     * order it was given and callers must sort by it themselves if order matters.
     */
    public static class AppResourceListBean {
        private int appId;
        private int id;
        private int positionType;
        private String resourceUrl;
        private int sort;
        private int type;

        public int getAppId() {
            return appId;
        }

        public int getId() {
            return id;
        }

        public int getPositionType() {
            return positionType;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public int getSort() {
            return sort;
        }

        public int getType() {
            return type;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPositionType(int positionType) {
            this.positionType = positionType;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Element of categoryList, a categoryId and categoryName pair; it has the same fields as
     * RecommendAppListBean.CategoryListBeanX but is a distinct type, so a list of one cannot be
     * passed where the other is expected.
     */
    public static class CategoryListBean {
        private int categoryId;
        private String categoryName;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }

    /**
     * Neither field is range-checked, so score and count keep whatever int they are given,
     * negatives included.
     */
    public static class CommentScoreCountBean {
        private int count;
        private int score;

        public int getCount() {
            return count;
        }

        public int getScore() {
            return score;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }


    /**
     * Element of recommendAppList, a compact app summary with its own category list and chain
     * types; it extends nothing, so it shares no fields or methods with CoinApp.
     */
    public static class RecommendAppListBean {

        private String appName;
        private String cateIndex;
        private String description;
        private int id;
        private String logo;
        private float score;
        /**
         * supportAndroid and supportIos are typed Object, so they hold any value of any type or
         * null, and callers must test the runtime type before using them.
         */
        private Object supportAndroid;
        private Object supportIos;
        private String language;
        private String languageName;
        private List<CategoryListBeanX> categoryList;
        /**
         * A list of plain strings; null until set, and the getter returns the stored list itself.
         */
        private List<String> chainTypes;

        public String getAppName() {
            return appName;
        }

        public String getCateIndex() {
            return cateIndex;
        }

        public List<CategoryListBeanX> getCategoryList() {
            return categoryList;
        }

        public List<String> getChainTypes() {
            return chainTypes;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getLanguage() {
            return language;
        }

        public String getLanguageName() {
            return languageName;
        }

        public String getLogo() {
            return logo;
        }

        public float getScore() {
            return score;
        }

        public Object getSupportAndroid() {
            return supportAndroid;
        }

        public Object getSupportIos() {
            return supportIos;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setCateIndex(String cateIndex) {
            this.cateIndex = cateIndex;
        }

        public void setCategoryList(List<CategoryListBeanX> categoryList) {
            this.categoryList = categoryList;
        }

        public void setChainTypes(List<String> chainTypes) {
            this.chainTypes = chainTypes;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLanguageName(String languageName) {
            this.languageName = languageName;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setSupportAndroid(Object supportAndroid) {
            this.supportAndroid = supportAndroid;
        }

        public void setSupportIos(Object supportIos) {
            this.supportIos = supportIos;
        }

        /**
         * Nested inside RecommendAppListBean, so its full name is
         * DAppDetail.RecommendAppListBean.CategoryListBeanX; it mirrors CategoryListBean field for
         * field.
         */
        public static class CategoryListBeanX {
            private int categoryId;
            private String categoryName;

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }
        }


    }

    /**
     * Element of appCommentList, one comment with account, avatar, chainType, text, reply, a float
     * score and an int status; createTime is kept as a raw string and never parsed here, so
     * ordering by time needs parsing by the caller.
     */
    public static class AppCommentListBean {
        private String account;
        private String avatar;
        private String chainType;
        private String commentText;
        private String createTime;
        private int id;
        private String reply;
        private float score;
        private int status;

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getChainType() {
            return chainType;
        }

        public String getCommentText() {
            return commentText;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getReply() {
            return reply;
        }

        public float getScore() {
            return score;
        }

        public int getStatus() {
            return status;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setChainType(String chainType) {
            this.chainType = chainType;
        }

        public void setCommentText(String commentText) {
            this.commentText = commentText;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Same nine fields as AppCommentListBean except that score is an int, so a fractional score
     * cannot be stored here, and converting between the two types has to be done field by field.
     */
    public static class MyComment {
        private String account;
        private String avatar;
        private String chainType;
        private String commentText;
        private String createTime;
        private int id;
        private String reply;
        private int score;
        private int status;

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getChainType() {
            return chainType;
        }

        public String getCommentText() {
            return commentText;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getReply() {
            return reply;
        }

        public int getScore() {
            return score;
        }

        public int getStatus() {
            return status;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setChainType(String chainType) {
            this.chainType = chainType;
        }

        public void setCommentText(String commentText) {
            this.commentText = commentText;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
