/*
 * Wraps an extractor factory and replaces selected entries of the array it returns with extractors
 * built from the stored treatment. Kind 0 replaces entries whose underlying extractor is a
 * DefaultStreamExtractor with a CustomStreamExtractor. Any other kind replaces ContainerParser
 * entries with a BaseExtractor.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class TrackSourceWrapper extends DelegatingFactory {
   public final byte kind;
   public final CornerTreatment treatment;

   public TrackSourceWrapper(DelegatingFactory factory, CornerTreatment treatment, byte kind) {
      super(factory);
      this.kind = kind;
      this.treatment = treatment;
   }

   @Override
   public final ContainerExtractor[] createExtractors(Uri uri, Map headers) {
      byte kind = this.kind;
      CornerTreatment treatment = this.treatment;
      int i = 0;
      ContainerExtractor[] extractors;
      switch (kind) {
         case 0:
            extractors = ((ExtractorProvider)this.delegate).createExtractors(uri, headers);

            // The delegate's array is changed in place and returned; entries of other types keep
            // their slots.
            for (; i < extractors.length; ++i) {
               if (extractors[i].getUnderlying() instanceof DefaultStreamExtractor) {
                  extractors[i] = new CustomStreamExtractor(treatment);
               }
            }

            return extractors;
         default:
            extractors = ((ExtractorProvider)this.delegate).createExtractors(uri, headers);

            for (; i < extractors.length; ++i) {
               if (extractors[i] instanceof ContainerParser) {
                  extractors[i] = new BaseExtractor(treatment);
               }
            }

            return extractors;
      }
   }
}
