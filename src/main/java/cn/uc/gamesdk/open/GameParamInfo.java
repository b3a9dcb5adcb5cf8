/*
 * Serializable holder for a game's ids, server partition, feature flags, screen orientation and
 * debug host, filled through setters and read back through getters. Unset numbers read as 0 and
 * flags as false, while orientation starts as PORTRAIT and the debug host as an empty string.
 * toBundleObject copies only part of this state into an Android Bundle.
 */
package cn.uc.gamesdk.open;

import android.os.Bundle;

import java.io.Serializable;

public class GameParamInfo implements Serializable {

	/**
	 * serialVersionUID For Open API
	 */
	private static final long serialVersionUID = -764793689144915374L;

	/**
	 * 游戏对应UC SDK 游戏 ID
	 */
	private int mGameId; 
	
	/**
	 * 游戏对应UC SDK CP ID 
	 */
	private int mCpId;
	
	/**
	 * 游戏对应UC SDK 服务器分区ID
	 */
	private int mServerId;
	
	/**
	 * 分区名称
	 */
	private String _ServerName;
	
	/**
	 * 是否启用充值记录功能
	 */
	private boolean mEnablePayHistory;
	
	/**
	 * 是否启用用户切换功能
	 */
	private boolean mEnableUserChange;
	
	 /**
     * 横竖屏属性
     */
    private UCOrientation mOrientation = UCOrientation.PORTRAIT;
    
    /**
     * 调试服务器地址
     */
    private String mDebugHost = "";
	
	public int getGameId() {
		return mGameId;
	}
	
	public void setGameId(int gameId) {
		mGameId = gameId;
	}
	
	public int getCpId() {
		return mCpId;
	}
	
	public void setCpId(int cpId) {
		mCpId = cpId;
	}
	
	public int getServerId() {
		return mServerId;
	}
	
	public void setServerId(int serverId) {
		mServerId = serverId;
	}
	
	public String getServerName() {
		// A null name, including the unset state, comes back as an empty string, so callers need
		// no null check; getDebugHost has no such guard.
		return null == _ServerName ? "" : _ServerName;
	}

	public void setServerName( String serverName ) {
		_ServerName = serverName;
	}
	
	public boolean isEnablePayHistory() {
		return mEnablePayHistory;
	}
	
	public void setEnablePayHistory(boolean enable) {
		mEnablePayHistory = enable;
	}
	
	public boolean isEnableUserChange() {
		return mEnableUserChange;
	}
	
	public void setEnableUserChange(boolean enable) {
		mEnableUserChange = enable;
	}
	
	public Bundle toBundleObject() {
		Bundle bundle = new Bundle();
		// Only the three ids and two flags are written, under these exact keys; server name,
		// orientation and debug host never reach the bundle.
		bundle.putInt( "cpId", mCpId );
		bundle.putInt( "gameId", mGameId );
		bundle.putInt( "serverId", mServerId );
		bundle.putBoolean( "enablePayHistory", mEnablePayHistory );
		bundle.putBoolean( "enableUserChange", mEnableUserChange );
		return bundle;
	}
	
	public UCOrientation getOrientation() {
        return mOrientation;
    }

    public void setOrientation( UCOrientation orientation ) {
        mOrientation = orientation;
    }
    
    public String getDebugHost() {
		return this.mDebugHost;
	}

	public void setDebugHost(String debugHost) {
		this.mDebugHost = debugHost;
	}
}
