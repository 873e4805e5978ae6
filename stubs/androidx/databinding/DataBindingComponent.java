// Stand-in for the data-binding runtime's DataBindingComponent (the project has no instance binding adapters).
package androidx.databinding;

public interface DataBindingComponent {}
