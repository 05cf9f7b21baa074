package com.garberia.sleepaid.util.model;

import android.os.Bundle;

import com.garberia.sleepaid.util.data.DataHelper;

import java.io.Serializable;

/**
 * The serialVersionUID is fixed at 1L so that serialized songs keep loading after fields change.
 * Fields missing from an older stream come back as null or zero.
 */
public class Song  implements Serializable{
	private static final long serialVersionUID = 1L;
	private int songId;
	  private String songName;
	  private String singer;
	  private String size;
	  private int type;
	  private String path;
	  private String introduce;
	  private String icon;
	  private int audioId;
	  private String localId;
	  private String memberId;
	  private int status;
	  private String url;
	  private String remoteId;
	  private String album;
	  public Song()
	  {
	  }
	  /**
	   * Builds a song from a media Bundle using the keys "title", "artist", "album" and "_data". A
	   * missing key leaves the matching field null. Type is forced to 0 and status to 1, and a new
	   * local id is generated on every call.
	   */
	  public Song(Bundle paramBundle)
	  {
	    this.songName = paramBundle.getString("title");
	    this.singer = paramBundle.getString("artist");
	    this.album = paramBundle.getString("album");
	    this.path = paramBundle.getString("_data");
	    this.type = 0;
	    this.status = 1;
	    this.localId = DataHelper.createLocalId();
	  }
	  public int getSongId()
	  {
	    return this.songId;
	  }
	  public void setSongId(int paramInt)
	  {
	    this.songId = paramInt;
	  }
	  public String getSongName()
	  {
	    return this.songName;
	  }
	  public void setSongName(String paramString)
	  {
	    this.songName = paramString;
	  }
	  public String getSinger()
	  {
	    return this.singer;
	  }
	  public void setSinger(String paramString)
	  {
	    this.singer = paramString;
	  }
	  public String getSize()
	  {
	    return this.size;
	  }
	  public void setSize(String paramString)
	  {
	    this.size = paramString;
	  }
	  public int getType()
	  {
	    return this.type;
	  }
	  public void setType(int paramInt)
	  {
	    this.type = paramInt;
	  }
	  public String getPath()
	  {
	    return this.path;
	  }
	  public void setPath(String paramString)
	  {
	    this.path = paramString;
	  }
	  public String getIntroduce()
	  {
	    return this.introduce;
	  }
	  public void setIntroduce(String paramString)
	  {
	    this.introduce = paramString;
	  }
	  public String getIcon()
	  {
	    return this.icon;
	  }
	  public void setIcon(String paramString)
	  {
	    this.icon = paramString;
	  }
	  public int getAudioId()
	  {
	    return this.audioId;
	  }
	  public void setAudioId(int paramInt)
	  {
	    this.audioId = paramInt;
	  }
	  public String getLocalId()
	  {
	    return this.localId;
	  }
	  public void setLocalId(String paramString)
	  {
	    this.localId = paramString;
	  }
	  public String getMemberId()
	  {
	    return this.memberId;
	  }
	  public void setMemberId(String paramString)
	  {
	    this.memberId = paramString;
	  }
	  public int getStatus()
	  {
	    return this.status;
	  }
	  public void setStatus(int paramInt)
	  {
	    this.status = paramInt;
	  }
	  public String getUrl()
	  {
	    return this.url;
	  }
	  public void setUrl(String paramString)
	  {
	    this.url = paramString;
	  }
	  public String getRemoteId()
	  {
	    return this.remoteId;
	  }
	  public void setRemoteId(String paramString)
	  {
	    this.remoteId = paramString;
	  }
	  public String getAlbum() {
		return this.album;
	}
		public void setAlbum(String album) {
		this.album = album;
	}
		@Override
		public String toString()
	  {
	    // remoteId and album are not printed here, so log lines will not show them.
	    return "Song [id=" + this.songId + ", name=" + this.songName + ", singer=" + this.singer + ", size=" + this.size + ", type=" + this.type + ", path=" + this.path + ", introduce=" + this.introduce + ", icon=" + this.icon + ", audioId=" + this.audioId + ", localId=" + this.localId + ", memberid=" + this.memberId + ", status=" + this.status + ", url=" + this.url + "]";
	  }
}
