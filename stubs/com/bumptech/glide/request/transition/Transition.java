// Stand-in for Glide's Transition: no animation between resources here.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
