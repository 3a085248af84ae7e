// Stand-in for the data binding runtime's DataBindingComponent: the app binds no adapters through it.
package android.databinding;

public interface DataBindingComponent {
}
