/*
 * Album listing filter. It adds album-name and class-ID search values to the base Query, on which
 * the controller also stores the result list.
 */
package com.belvefen.pd.elearning.classes.classalbum.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassAlbumQuery extends Query<ClassAlbum>{
	
	private String searchAlbumName;/*相册名称*/
	private String searchClassID;

	public String getSearchClassID() {
		return searchClassID;
	}

	public void setSearchClassID(String searchClassID) {
		this.searchClassID = searchClassID;
	}

	public void setSearchAlbumName(String searchAlbumName) {
		this.searchAlbumName = searchAlbumName;
	}

	public String getSearchAlbumName() {
		return searchAlbumName;
	}
	
}
