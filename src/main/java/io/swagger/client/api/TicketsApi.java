package io.swagger.client.api;

import io.swagger.client.model.TicketObject;
import io.swagger.client.model.TicketResponse;

import retrofit2.Call;
import retrofit2.http.Headers;

/**
 * ticket_group is sent as one path segment. A null group or ticket fails the call with
 * IllegalArgumentException.
 */
public interface TicketsApi {
  
  /**
   * Sends ticket data to the server.
   * @param ticketGroup Grouping of the tickets (required)
   * @param ticket Ticket data for ticket details. (required)
   * @param authorization Session token (required)
   * @return Call&lt;TicketResponse&gt;
   */
  
  
  @retrofit2.http.POST("tickets/{ticket_group}")
  @Headers({
    "Content-Type:application/json"
  })
  Call<TicketResponse> ticketsTicketGroupPost(
                    @retrofit2.http.Path("ticket_group") String ticketGroup, @retrofit2.http.Body TicketObject ticket, @retrofit2.http.Header("Authorization") String authorization
  );
  
}
