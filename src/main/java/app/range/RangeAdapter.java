package app.range;

import com.contrarywind.adapter.WheelAdapter;

public class RangeAdapter implements WheelAdapter {
  public int start;
  public int end;

  public RangeAdapter( int start, int end ){
    this.start = start;
    this.end = end;
  }

  // Count of values from start to end inclusive.
  @Override public int getItemsCount(){
    return end - start + 1;
  }

  @Override public Object getItem( int index ){
    // Indexes outside 0..getItemsCount()-1 give 0, e.g. start 5, end 7: getItem(1) is 6 and
    // getItem(3) is 0.
    return (index >= 0 && index < getItemsCount()) ? start + index : 0;
  }

  @Override public int indexOf( Object o ){
    for( int i = 0; i < getItemsCount(); i++ ){
      if( getItem( i ).equals( o ) ) return i;
    }
    return -1;
  }
}
