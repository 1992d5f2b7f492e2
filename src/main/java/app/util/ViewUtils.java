/*
 * Static helpers for screens: text and dialog styling, logging an error into a Result, checked
 * Dagger map bindings, Bundle key checks, a linear mapping and many small string builders. The
 * string helpers either return a new String or append to a caller's StringBuilder and return its
 * whole current text, so the builder keeps what was added and can be passed on to the next helper.
 * A lower group forwards to the earlier helpers, or to keyboard, LiveData and view-model
 * functions, under other names. The class holds no fields.
 */
package app.util;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.data.Result;
import app.ralrato.api.RalraToApi2;

import com.hikvision.ralrato.obj.dto.ResponseStatus;
import com.hikvision.ralrato.obj.dto.terminal.Terminal;
import com.sun.jna.Pointer;
import com.umeng.commonsdk.debug.UMLogUtils;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import widget.dialog.SimpleDialog;

import org.xmlpull.v1.XmlPullParser;

public class ViewUtils {
  /**
   * Only colour, text and gravity are applied; the padding is passed through DimensUtils.dp2px and
   * returned for the caller to use.
   */
  public static int styleText( TextView text, int textColor, String content, int gravity, float padding ){
    // textColor is a colour resource id, resolved through the view's own context, not a raw ARGB
    // value.
    text.setTextColor( androidx.core.content.ContextCompat.getColor( text.getContext(), textColor ) );
    text.setText( content );
    text.setGravity( gravity );
    return DimensUtils.dp2px( text.getContext(), padding );
  }

  /**
   * The logged exception and the wrapped cause are separate arguments, so the log entry and the
   * returned error can carry different exceptions.
   */
  public static Result.Error.ExceptionError wrapError( String tag, String message, Exception logged, Exception cause ){
    log.core.LogRegistry.INSTANCE.e( tag, message, logged );
    return new Result.Error.ExceptionError( cause );
  }

  public static void layoutText( TextView view, float padding, int left, int right, SimpleDialog dialog, TextView customMessageView ){
    // The dp padding becomes pixels for top and bottom only; left and right go to setPadding as
    // given, so they must already be pixels.
    int padding1 = DimensUtils.dp2px( view.getContext(), padding );
    view.setPadding( left, padding1, right, padding1 );
    // The dialog receives customMessageView, which need not be the view just padded.
    dialog.setCustomView( customMessageView );
  }

  /**
   * ids is a raw list; the id is added as is, so a terminal added twice appears twice.
   */
  public static void collectTerminalId( Terminal terminal, ArrayList ids ){
    ids.add( terminal.getId() );
  }

  /**
   * key and provider only go through Preconditions.checkNotNull with their names before the put;
   * only mapKey and mapValue are stored.
   */
  public static void registerBinding( Class key, String keyName, javax.inject.Provider provider, String providerName, LinkedHashMap map, Class mapKey, javax.inject.Provider mapValue ){
    Preconditions.checkNotNull( key, keyName );
    Preconditions.checkNotNull( provider, providerName );
    // A null key or provider makes checkNotNull throw a NullPointerException with the given name,
    // so the map is left unchanged.
    map.put( mapKey, mapValue );
  }

  // These build a message string and then discard it.
  public static void logInt( String prefix, int value ){
    String message = prefix + value;
  }

  public static void logException( String prefix, Exception t ){
    String message = prefix + t;
  }

  public static void logThrowable( String prefix, Throwable e ){
    String message = prefix + e;
  }

  public static boolean hasBundleKey( Class cls, Bundle bundle, String key ){
    // The loader from cls is set first so that values of app classes can be unparcelled when
    // containsKey first reads the bundle's contents.
    bundle.setClassLoader( cls.getClassLoader() );
    return bundle.containsKey( key );
  }

  public static float mapRange( float value, float inMin, float scale, float offset ){
    // No clamping is applied; for example value 15, inMin 10, scale 2, offset 100 gives (15 - 10)
    // * 2 + 100 = 110, and a value below inMin gives a result below offset when scale is positive.
    return ( value - inMin ) * scale + offset;
  }

  public static String prefixInt( String prefix, int value ){
    return prefix + value;
  }

  public static String joinIntWith( String prefix, int value, String middle ){
    // For example ("id=", 5, ";") gives id=5;.
    return prefix + value + middle;
  }

  public static String prefixString( String prefix, String value ){
    return prefix + value;
  }

  public static StringBuilder newJoinBuilder( String a, String b, String c ){
    return new StringBuilder().append( a ).append( b ).append( c );
  }

  public static StringBuilder newPairBuilder( String a, String b ){
    return new StringBuilder().append( a ).append( b );
  }

  public static String appendUrl( String url, StringBuilder builder ){
    // The url goes through makeUrl before it is appended, and the returned text includes
    // everything already in builder.
    builder.append( UMLogUtils.makeUrl( url ) );
    return builder.toString();
  }

  public static String appendInt( StringBuilder builder, int value, String suffix ){
    builder.append( value );
    builder.append( suffix );
    return builder.toString();
  }

  public static String appendFragment( StringBuilder builder, Fragment fragment, String tag ){
    // The fragment is appended through its toString, then tag.
    builder.append( fragment );
    builder.append( tag );
    return builder.toString();
  }

  public static String appendChar( StringBuilder builder, String value, char delim ){
    builder.append( value );
    builder.append( delim );
    return builder.toString();
  }

  public static String appendStrings( StringBuilder builder, String path, String attribute ){
    builder.append( path );
    builder.append( attribute );
    return builder.toString();
  }

  public static String appendList( StringBuilder builder, List value, String suffix ){
    // The list appears through its toString, for example [1, 2].
    builder.append( value );
    builder.append( suffix );
    return builder.toString();
  }

  public static String appendBool( StringBuilder builder, boolean enabled, String suffix ){
    // enabled appears as true or false.
    builder.append( enabled );
    builder.append( suffix );
    return builder.toString();
  }

  public static String appendParserPosition( XmlPullParser parser, StringBuilder builder, String suffix ){
    // getPositionDescription gives the parser's current position as text, which places a parse
    // message at its source.
    builder.append( parser.getPositionDescription() );
    builder.append( suffix );
    return builder.toString();
  }

  public static String appendNativeString( Pointer pointer, long offset, StringBuilder builder ){
    // JNA reads a NUL-terminated native string starting offset bytes past pointer, decoded with
    // JNA's default encoding.
    builder.append( pointer.getString( offset ) );
    return builder.toString();
  }

  public static String appendExceptionLabel( RecyclerView recyclerView, StringBuilder builder ){
    // Each part uses toString, so a missing adapter or layout manager shows as null.
    builder.append( " " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext() );
    return builder.toString();
  }

  public static String appendHex( int channelFlag, StringBuilder builder, String colorTemp ){
    // For example 255 appends ff; a negative flag appears in two's-complement form, so -1 appends
    // ffffffff.
    builder.append( Integer.toHexString( channelFlag ) );
    builder.append( colorTemp );
    return builder.toString();
  }

  public static String appendClassName( Class cls, StringBuilder builder, String suffix ){
    // getName gives the package-qualified binary name, with $ before nested class names.
    builder.append( cls.getName() );
    builder.append( suffix );
    return builder.toString();
  }

  public static String appendSimpleNames( Class cls, StringBuilder builder, String middle, String suffix ){
    // The simple name is written twice around middle; for example ArrayList with " vs " and "."
    // gives ArrayList vs ArrayList.
    builder.append( cls.getSimpleName() );
    builder.append( middle );
    builder.append( cls.getSimpleName() );
    builder.append( suffix );
    return builder.toString();
  }

  public static String concatObject( String prefix, Object value ){
    // A null value appears as the text null.
    return prefix + value;
  }

  public static String concatUri( String prefix, Uri value ){
    return prefix + value;
  }

  public static String concatStrings( String prefix, String suffix ){
    // Unlike prefixString, a null prefix throws here, since the StringBuilder constructor needs a
    // non-null String.
    return new StringBuilder( prefix ).append( suffix ).toString();
  }

  public static String concatThree( String left, String op, String right ){
    return left + op + right;
  }

  public static String concatStatus( String message, ResponseStatus status ){
    return message + status;
  }

  public static String concatFragment( String name, Fragment fragment, String suffix ){
    return name + fragment + suffix;
  }

  public static String concatLong( String prefix, long value ){
    return prefix + value;
  }

  public static StringBuilder newBuilderWithInts( String prefix, int a, String b, int c, String d ){
    // For example ("size ", 3, "x", 4, "") gives size 3x4.
    return new StringBuilder().append( prefix ).append( a ).append( b ).append( c ).append( d );
  }

  public static StringBuilder newBuilderWithInt( String prefix, int a, String b ){
    return new StringBuilder().append( prefix ).append( a ).append( b );
  }

  public static StringBuilder newBuilder( String prefix ){
    return new StringBuilder().append( prefix );
  }

  /**
   * The text without one pair of surrounding double quotes, as WifiInfo.getSSID() gives them, e.g.
   * "\"Office\"" gives "Office". Other text, and null, come back unchanged.
   */
  public static String unquote( String text ){
    // The length check keeps a lone quote character, which both starts and ends with a quote, from
    // being cut down to an empty string.
    if( text != null && text.length() >= 2 && text.startsWith( "\"" ) && text.endsWith( "\"" ) ){
      return text.substring( 1, text.length() - 1 );
    }
    return text;
  }

  // The members below serve callers that know these helpers under other names; each does what the
  // member it calls does.

  public static Result.Error.ExceptionError failureOf( String tag, String message, Exception logged, Exception cause ){
    return wrapError( tag, message, logged, cause );
  }

  public static int styleMessageText( TextView text, int textColor, String content, int gravity, float padding ){
    return styleText( text, textColor, content, gravity, padding );
  }

  public static void setMessageContent( TextView view, float padding, int left, int right, SimpleDialog dialog, TextView customMessageView ){
    layoutText( view, padding, left, right, dialog, customMessageView );
  }

  public static boolean containsArgument( Class cls, Bundle bundle, String key ){
    return hasBundleKey( cls, bundle, key );
  }

  public static <X, Y> androidx.lifecycle.LiveData<Y> switchMap( androidx.lifecycle.LiveData<X> source, androidx.arch.core.util.Function<X, androidx.lifecycle.LiveData<Y>> switchMapFunction ){
    // Each new source value runs switchMapFunction, and the result then follows the LiveData it
    // returns in place of the previous one.
    return androidx.lifecycle.Transformations.switchMap( source, switchMapFunction );
  }

  public static void hideSoftInput( Fragment fragment ){
    KeyboardKt.hideKeyboard( fragment );
  }

  public static void hideKeyboard( android.view.View view ){
    KeyboardKt.hideKeyboard( view );
  }

  public static void showKeyboard( android.view.View view ){
    KeyboardKt.showKeyboard( view );
  }

  /** The size of a collection, or defaultSize for any other iterable. */
  public static int collectionSizeOrDefault( Iterable iterable, int defaultSize ){
    // An iterable that is not a Collection is never iterated; only defaultSize comes back.
    return iterable instanceof java.util.Collection ? ( (java.util.Collection) iterable ).size() : defaultSize;
  }

  public static void setColorSchemeColor( androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout, int color ){
    // A single colour is passed, so the refresh spinner uses just that colour; color is an ARGB
    // value here, not a resource id.
    layout.setColorSchemeColors( color );
  }

  public static StringBuilder buildTagged( String tag, String prefix, String suffix, RalraToApi2.HttpMethod method, String space ){
    // The HTTP method enum appears through its toString.
    return new StringBuilder().append( tag ).append( prefix ).append( suffix ).append( method ).append( space );
  }

  /** Marks a view active (drawn in its activated state), as the terminal detail's name for an online terminal. */
  public static void setActive( android.widget.TextView view, boolean active ){
    view.setActivated(active);
  }

  public static int dp2px( android.content.Context context, float dp ){
    return DimensUtils.dp2px( context, dp );
  }

  /** The activity's SearchViewModel, shared by the screens under it (e.g. the picked terminal ids). */
  public static app.main.SearchViewModel getSearchViewModel( Fragment fragment ){
    return SearchViewModelsKt.obtainSearchViewModel( fragment );
  }
}
