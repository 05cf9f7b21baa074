/*
 * Serializable record of one audio item, holding names, path, url, ids and a status code. The
 * Bundle constructor fills it from a scanned track. saveMemberAudios reads path, status and
 * audioId from songs found in the audio_new table to decide whether to insert a row.
 */
package com.garberia.sleepaid.util.model;

import android.os.Bundle;

import com.garberia.sleepaid.util.data.DataHelper;

import java.io.Serializable;

public class Song  implements Serializable{
	/**
	 * Keeping this value fixed lets previously serialized Songs load after fields change; changing
	 * it makes old streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private int songId;
	  private String songName;
	  private String singer;
	  private String size;
	  private int type;
	  private String path;
	  private String introduce;
	  private String icon;
	  /**
	   * An int, unlike remoteId and memberId, which are Strings, so a caller comparing it with a
	   * text id must parse that id first.
	   */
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
	   * Reads title, artist, album and _data from the bundle, and a missing key leaves that field
	   * null because Bundle.getString returns null then. Type is set to 0, status to 1 and a fresh
	   * localId is generated; songId, audioId, url, remoteId and the rest keep their defaults.
	   */
	  public Song(Bundle bundle)
	  {
	    this.songName = bundle.getString("title");
	    this.singer = bundle.getString("artist");
	    this.album = bundle.getString("album");
	    this.path = bundle.getString("_data");
	    this.type = 0;
	    this.status = 1;
	    this.localId = DataHelper.createLocalId();
	  }
	  public int getSongId()
	  {
	    return this.songId;
	  }
	  public void setSongId(int songId)
	  {
	    this.songId = songId;
	  }
	  public String getSongName()
	  {
	    return this.songName;
	  }
	  public void setSongName(String songName)
	  {
	    this.songName = songName;
	  }
	  public String getSinger()
	  {
	    return this.singer;
	  }
	  public void setSinger(String singer)
	  {
	    this.singer = singer;
	  }
	  public String getSize()
	  {
	    return this.size;
	  }
	  public void setSize(String size)
	  {
	    this.size = size;
	  }
	  public int getType()
	  {
	    return this.type;
	  }
	  public void setType(int type)
	  {
	    this.type = type;
	  }
	  public String getPath()
	  {
	    return this.path;
	  }
	  public void setPath(String path)
	  {
	    this.path = path;
	  }
	  public String getIntroduce()
	  {
	    return this.introduce;
	  }
	  public void setIntroduce(String introduce)
	  {
	    this.introduce = introduce;
	  }
	  public String getIcon()
	  {
	    return this.icon;
	  }
	  public void setIcon(String icon)
	  {
	    this.icon = icon;
	  }
	  public int getAudioId()
	  {
	    return this.audioId;
	  }
	  public void setAudioId(int audioId)
	  {
	    this.audioId = audioId;
	  }
	  public String getLocalId()
	  {
	    return this.localId;
	  }
	  public void setLocalId(String localId)
	  {
	    this.localId = localId;
	  }
	  public String getMemberId()
	  {
	    return this.memberId;
	  }
	  public void setMemberId(String memberId)
	  {
	    this.memberId = memberId;
	  }
	  public int getStatus()
	  {
	    return this.status;
	  }
	  public void setStatus(int status)
	  {
	    this.status = status;
	  }
	  public String getUrl()
	  {
	    return this.url;
	  }
	  public void setUrl(String url)
	  {
	    this.url = url;
	  }
	  public String getRemoteId()
	  {
	    return this.remoteId;
	  }
	  public void setRemoteId(String remoteId)
	  {
	    this.remoteId = remoteId;
	  }
	  public String getAlbum() {
		return this.album;
	}
		public void setAlbum(String album) {
		this.album = album;
	}
		/**
		 * The text leaves out remoteId and album.
		 */
		@Override
		public String toString()
	  {
	    return "Song [id=" + this.songId + ", name=" + this.songName + ", singer=" + this.singer + ", size=" + this.size + ", type=" + this.type + ", path=" + this.path + ", introduce=" + this.introduce + ", icon=" + this.icon + ", audioId=" + this.audioId + ", localId=" + this.localId + ", memberid=" + this.memberId + ", status=" + this.status + ", url=" + this.url + "]";
	  }
}
