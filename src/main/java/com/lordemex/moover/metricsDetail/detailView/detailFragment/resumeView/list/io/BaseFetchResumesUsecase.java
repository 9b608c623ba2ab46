/*
 * Fetches one user's mooves for a date from a Retrofit service and emits each as a
 * SpeditionResume. The constructor builds the service once and registers a deserializer for
 * Spedition lists. fetchResumes sends a where clause built by generateQuery, flattens the
 * response's data list into single items and wraps each one. Subclasses choose only the comparison
 * operator, through generateSymbol.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io;

import com.google.gson.reflect.TypeToken;
import com.lordemex.model.Spedition;
import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.api.eldavik.json.BaasObject;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;
import com.lordemex.moover.api.eldavik.json.response.BaasResponse;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.model.Resume;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.model.SpeditionResume;
import com.lordemex.moover.user.IUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public abstract class BaseFetchResumesUsecase implements FetchResumesUsecase {

        private RetrieveMoovesService service;
        /**
         * Date and user are fixed at construction, so every fetch from one instance sends the same
         * query.
         */
        private Date date;
        private IUser user;

        public BaseFetchResumesUsecase(ApiComponent component, Date date, IUser user) {
            this.date = date;
            this.user = user;
            // Spedition timestamps are parsed with the pattern given here, which includes a time
            // zone name.
            service = component
                    .factory()
                    .registerTypeAdapter(new TypeToken<List<BaasObject<Spedition>>>() {}.getType(),
                            new BaasResponseDeserializer<>(Spedition.class, "yyyy-MM-dd HH:mm:ss z"))
                    .adapter()
                    .create(RetrieveMoovesService.class);
        }

        @Override
        public Observable<Resume> fetchResumes() {
            // An empty data list completes the stream with no items.
            return service.retrieveSpedition(generateQuery())
                    .flatMap(speditionBaasResponse -> Observable.from(speditionBaasResponse.getData()))
                    .map(speditionBaasObject -> new SpeditionResume( speditionBaasObject.getObject() ));

        }

        protected String generateQuery()
        {
            // For user id u1 and symbol '<' this yields moover = 'u1' and date < followed by the
            // date in quotes, written day-month-year with dashes. The fixed Italian locale keeps
            // this text independent of the device locale.
            return "moover = " + "'" + user.id() + "'" + " and date " + generateSymbol() + " " + "'" +
                    new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY).format(date) + "'";
        }

        /**
         * Returns the operator placed between the date field and the quoted date.
         */
        protected abstract String generateSymbol();

        interface RetrieveMoovesService {
            @GET("/document/mooves")
            Observable<BaasResponse<Spedition>> retrieveSpedition(@Query("where") String where);
        }
}
