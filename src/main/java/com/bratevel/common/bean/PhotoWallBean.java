package com.bratevel.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 照片墙专辑，作为 Serializable 放在 Bundle 的 "bean" 中传给照片列表
 */
public final class PhotoWallBean implements Serializable {
	public String title;
	/* 专辑里的照片（ListItemSubMediaBean） */
	public List mediaList;
}
