/*
 * Room entity for table tb_dapp that holds one DApp's details as a single row, with every column
 * given a default value. The no-arg constructor is marked @Ignore, so Room builds rows through the
 * full constructor, whose parameters match the columns. That constructor chains to the empty one
 * and then assigns each field. Equality and hashing compare only id, and the score getter reads an
 * empty stored value as "0".
 */
package com.soldedex.iso.dbcore.table.record

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import java.util.Objects

@Keep
@Entity(tableName = "tb_dapp")
class DAppDetailTable @Ignore constructor() {


    @PrimaryKey
    var id = 0


    @ColumnInfo
    var appName: String = ""


    @ColumnInfo
    var categoryId = 0


    @ColumnInfo
    var categoryName: String = ""


    @ColumnInfo
    var commentSize = 0


    @ColumnInfo
    var context: String = ""


    @ColumnInfo
    var description: String = ""


    @ColumnInfo
    var language: String = ""


    @ColumnInfo
    var languageId = 0


    @ColumnInfo
    var languages: String = ""


    @ColumnInfo
    var logo: String = ""


    @ColumnInfo
    var path: String = ""


    @ColumnInfo
    var score: String = "0"
        get() {
            // The getter maps an empty value to "0": a row saved with "" reads back as "0", while
            // a non-empty value such as "4.5" passes through unchanged.
            if (field.isEmpty())
                return "0"
            return field
        }


    @ColumnInfo
    var supportAndroid = true


    @ColumnInfo
    var supportIos = false


    @ColumnInfo
    var updateTime = ""


    @ColumnInfo
    var userId = 0


    @ColumnInfo
    var userName: String = ""


    @ColumnInfo
    var sort = 0


    @ColumnInfo
    var isCollection = false


    @ColumnInfo
    var openTime: Long = 0


    @ColumnInfo
    var chainTypes = ""


    @ColumnInfo
    //默认是打开的
    var isOpenAlert = true


    /**
     * Room's row constructor: calling this() first runs all the property defaults, and every one
     * of them is then overwritten by the matching argument.
     */
    constructor(
        id: Int,
        appName: String,
        categoryId: Int,
        categoryName: String,
        commentSize: Int,
        context: String,
        description: String,
        language: String,
        languageId: Int,
        languages: String,
        logo: String,
        path: String,
        score: String,
        supportAndroid: Boolean,
        supportIos: Boolean,
        updateTime: String,
        userId: Int,
        userName: String,
        sort: Int,
        isCollection: Boolean,
        openTime: Long,
        chainTypes: String,
        isOpenAlert: Boolean) : this() {
        this.id = id
        this.appName = appName
        this.categoryId = categoryId
        this.categoryName = categoryName
        this.commentSize = commentSize
        this.context = context
        this.description = description
        this.language = language
        this.languageId = languageId
        this.languages = languages
        this.logo = logo
        this.path = path
        // This goes through the default setter, so an empty argument is stored as "" and only
        // reads through the getter turn it into "0".
        this.score = score
        this.supportAndroid = supportAndroid
        this.supportIos = supportIos
        this.updateTime = updateTime
        this.userId = userId
        this.userName = userName
        this.sort = sort
        this.isCollection = isCollection
        this.openTime = openTime
        this.chainTypes = chainTypes
        this.isOpenAlert = isOpenAlert
    }


    /**
     * Two instances with the same id are equal even when every other field differs, so sets and
     * list lookups treat an edited copy as the same DApp.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DAppDetailTable) return false
        return id == other.id
    }


    override fun hashCode(): Int {
        // Objects.hash wraps id in a one-element array, so the hash is 31 + id (id 5 gives 36);
        // this stays consistent with equals, which uses id alone.
        return Objects.hash(id)
    }


    override fun toString(): String {
        // score is read through its getter here, so an empty stored score prints as '0'.
        return "DAppDetailTable(id=$id, appName='$appName', categoryId=$categoryId, categoryName='$categoryName', " +
               "commentSize=$commentSize, context='$context', description='$description', language='$language', " +
               "languageId=$languageId, languages='$languages', logo='$logo', path='$path', score='$score', supportAndroid=$supportAndroid, " +
               "supportIos=$supportIos, updateTime='$updateTime', userId=$userId, userName='$userName', sort=$sort, isCollection=$isCollection," +
               " openTime=$openTime, chainTypes='$chainTypes', isOpenAlert=$isOpenAlert)"
    }


}
