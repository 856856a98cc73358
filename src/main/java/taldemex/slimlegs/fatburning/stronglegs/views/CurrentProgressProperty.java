/*
 * Property adapter that lets an animator read and write a DotsView's current progress. get and set
 * delegate to getCurrentProgress and setCurrentProgress.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.util.Property;

final class CurrentProgressProperty extends Property<DotsView, Float> {

			CurrentProgressProperty(Class<Float> type, String name) {
				super(type, name);
			}
			
			@Override
			public Float get(DotsView object) {
				return object.getCurrentProgress();
			}

			@Override
			public void set(DotsView object, Float value) {
				object.setCurrentProgress(value);
			}
		};
