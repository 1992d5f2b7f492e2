// Written in the form the data-binding compiler generates; no binding class asks it for a getter.
package androidx.databinding;

public interface DataBindingComponent {
}
