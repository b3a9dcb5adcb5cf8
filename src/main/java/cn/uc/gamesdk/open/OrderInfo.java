/*
 * Parcelable payment order carrying a pay-way id, amount, order id and pay-way name. writeToParcel
 * flattens it so it can cross Android component or process boundaries, and CREATOR rebuilds it
 * through the Parcel constructor.
 */
package cn.uc.gamesdk.open;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * UC SDK 充值业务订单数据结构
 * 
 */
public class OrderInfo implements Parcelable {
	/**
	 * 支付方式名称 
	 */
	private String _payWayName;
	
	/**
	 * 支付方式id 
	 */
	private int _payWay;
	
	/**
	 * 订单金额 
	 */
	private float _orderAmount;
	
	/**
	 * cp订单号 
	 */
	private String _orderId;
	
	public OrderInfo() {}
	
	/**
	 * Leaves the pay-way name null, which is written and read back through a Parcel as null.
	 */
	public OrderInfo(int payWay, float orderAmount,String orderId) {
		super();
		this._payWay = payWay;
		this._orderAmount = orderAmount;
		this._orderId = orderId;
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them (int, float, string,
	 * string); changing one side alone shifts every later read.
	 */
	public OrderInfo( Parcel p ) {
		this._payWay = p.readInt();
		this._orderAmount = p.readFloat();
		this._orderId = p.readString();
		this._payWayName = p.readString();
	}

	public String getPayWayName() {
		return _payWayName;
	}

	public void setPayWayName( String payWayName ) {
		this._payWayName = payWayName;
	}

	public int getPayWay() {
		return _payWay;
	}

	public void setPayWay( int payWay ) {
		this._payWay = payWay;
	}

	public String getOrderId() {
		return _orderId;
	}

	public void setOrderId( String orderId ) {
		this._orderId = orderId;
	}

	public float getOrderAmount() {
		return _orderAmount;
	}

	public void setOrderAmount( float orderAmount ) {
		this._orderAmount = orderAmount;
	}
	
	public static final Parcelable.Creator<OrderInfo>	CREATOR = new Creator<OrderInfo>() {
		public OrderInfo createFromParcel( Parcel source ) {
			return new OrderInfo( source );
		}

		public OrderInfo[] newArray( int size ) {
			return new OrderInfo[size];
		}
	};

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel( Parcel p, int parcelableFlags ) {
		p.writeInt( this._payWay );
		p.writeFloat( this._orderAmount );
		p.writeString( this._orderId );
		p.writeString( this._payWayName );
	}
}
