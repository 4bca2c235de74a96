package jp.ac.drarorex.math.om.ICM;

public class BinsIndexer {
	int begin;
	int end;
	
	/**
	 * 
	 * @param begin	最小のクラスターサイズ
	 * @param end	最大のクラスターサイズ　（右端インデックス）
	 * <p>
	 * 　ただし、インデックスは、単なる vector のインデックスのための変換として使うので、
	 * 最大以上のクラスターサイズがあっても、エラーにはならず、最大のそれと等しい数値として
	 * 扱う。
	 */
	public BinsIndexer(int begin, int end) {
		this.begin = begin;
		this.end = end;
	}
	
	public int get( int size ){
		if( size < begin ){
			return -1;
		} else if( begin <= size && size < end ){
			return size - begin;
		}else{
			return end - begin;
		}
	}
	
	public int getBegin(){
		return begin;
	}
	
	public int getEnd(){
		return end;
	}
	
}
