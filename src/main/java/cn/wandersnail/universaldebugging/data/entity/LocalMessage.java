/*
 * Room entity for the LocalMessage table. Each row is one message with a title, content, detail
 * link, creation and expiration dates, a target user id and a read flag. Every field is a nullable
 * boxed or reference type with a plain getter and setter.
 */
package cn.wandersnail.universaldebugging.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import annotations.Nullable2;

import java.util.Date;

@Entity(tableName = "LocalMessage")
public final class LocalMessage {
	/**
	 * Primary key; autoGenerate is not set, so the caller must supply the id before storing.
	 */
	@PrimaryKey
	@Nullable2
	private Integer id;
	@Nullable2
	private String title;
	@Nullable2
	private String content;
	@Nullable2
	private String detailUrl;
	/**
	 * Room has no built-in mapping for Date, so this field and expirationTime can only be stored
	 * through a type converter.
	 */
	@Nullable2
	private Date createTime;
	@Nullable2
	private String targetUserId;
	@Nullable2
	private Date expirationTime;
	/**
	 * Boxed Boolean, so null (unknown) can be told apart from false.
	 */
	@Nullable2
	private Boolean hasRead;
	
	@Nullable2
	public final Integer getId() {
		return this.id;
	}
	
	public final void setId(@Nullable2 Integer id) {
		this.id = id;
	}
	
	@Nullable2
	public final String getTitle() {
		return this.title;
	}
	
	public final void setTitle(@Nullable2 String title) {
		this.title = title;
	}
	
	@Nullable2
	public final String getContent() {
		return this.content;
	}
	
	public final void setContent(@Nullable2 String content) {
		this.content = content;
	}
	
	@Nullable2
	public final String getDetailUrl() {
		return this.detailUrl;
	}
	
	public final void setDetailUrl(@Nullable2 String detailUrl) {
		this.detailUrl = detailUrl;
	}
	
	@Nullable2
	public final Date getCreateTime() {
		return this.createTime;
	}
	
	public final void setCreateTime(@Nullable2 Date createTime) {
		this.createTime = createTime;
	}
	
	@Nullable2
	public final String getTargetUserId() {
		return this.targetUserId;
	}
	
	public final void setTargetUserId(@Nullable2 String targetUserId) {
		this.targetUserId = targetUserId;
	}
	
	@Nullable2
	public final Date getExpirationTime() {
		return this.expirationTime;
	}
	
	public final void setExpirationTime(@Nullable2 Date expirationTime) {
		this.expirationTime = expirationTime;
	}
	
	@Nullable2
	public final Boolean getHasRead() {
		return this.hasRead;
	}
	
	public final void setHasRead(@Nullable2 Boolean hasRead) {
		this.hasRead = hasRead;
	}
}
