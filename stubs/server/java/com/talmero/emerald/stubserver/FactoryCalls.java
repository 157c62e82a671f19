/*
 * Answers the app's routes with JSON built from the data lists that FactoryServer holds, together
 * with the calling user's record. register maps each route name to a lambda that reads the request
 * q and the user u, filters or sums the lists, and wraps the result with ok(), fail() or with().
 * Some routes change those lists in place, for example users, tokens, events, machines, jobs,
 * notifications and tasks, so later answers see the change. Time spans are measured against
 * s.now(): overlap counts the minutes two spans share, and within tests a time that lies between
 * two limits, both limits included. insight builds the answers for the report routes that
 * isInsight recognises.
 */
package com.talmero.emerald.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.talmero.emerald.stubserver.FactoryServer.Answer;

import static com.talmero.emerald.stubserver.FactoryServer.bool;
import static com.talmero.emerald.stubserver.FactoryServer.copy;
import static com.talmero.emerald.stubserver.FactoryServer.integer;
import static com.talmero.emerald.stubserver.FactoryServer.ints;
import static com.talmero.emerald.stubserver.FactoryServer.number;
import static com.talmero.emerald.stubserver.FactoryServer.objects;
import static com.talmero.emerald.stubserver.FactoryServer.parseTime;
import static com.talmero.emerald.stubserver.FactoryServer.str;
import static com.talmero.emerald.stubserver.FactoryServer.time;

/**
 * The answers of the factory server stand-in (see FactoryServer), one per route of
 * EmeraldServiceRequests, each computed from the loaded factory data and the request. The JSON keys
 * are those the app's request and response classes read (server/requests, server/responses).
 */
final class FactoryCalls {

    // Event distribution ids (shiftData.Event): working, stop, working setup, stop setup, idle,
    // no communication, parameter deviation.
    private static final int WORKING = 1, STOP = 2, WORKING_SETUP = 3, STOP_SETUP = 4, PARAMETER_DEVIATION = 7;
    // The event group the stop list leaves out: events that are not stops.
    private static final int NOT_A_STOP_GROUP = 20;
    private static final int TECHNICIAN_CALL = 2, CHAT_MESSAGE = 1;
    // Notification response types that close a call: declined, ended, cancelled.
    private static final List<Integer> CLOSED = List.of(2, 5, 6);
    private static final int PRODUCT_IMAGE_RELATION = 10000;
    private static final List<String> UNITS_PRODUCED = List.of("GetUnitsProducedByStartTime", "GET_UNITS_PRODUCED_FOR_PRODUCT_DEPARTMENT",
            "GET_UNITS_PRODUCED_FOR_PRODUCT_BY_MACHINE", "GET_UNITS_PRODUCED_FOR_DEPARTMENT");

    private FactoryCalls() {
    }

    static void register(final FactoryServer s) {
        s.open("JGetUserSessionID", "LoginWithAzureWeb", "init", "TestApi", "apiversion", "UpdateUserDetails",
                "SendResetPAssword", "GetUserPosition", "CheckUserAfterInterval");

        // region ---- login, server checks, account
        s.answer("TestApi", (q, u) -> ok());
        s.answer("apiversion", (q, u) -> s.array("apiVersion"));
        s.answer("init", (q, u) -> with(ok(), "ResponseDictionaryValues", s.array("init")));
        s.answer("JGetUserSessionID", (q, u) -> {
            JsonObject result = login(s, userByName(s, str(q, "userName")), str(q, "password"), true);
            JsonObject answer = new JsonObject();
            answer.add("GetUserSessionIDResult", result);
            return answer;
        });
        // The Microsoft ID token can't be checked here: a known user name is enough.
        s.answer("LoginWithAzureWeb", (q, u) -> login(s, userByName(s, str(q, "userName")), null, false));
        // The Microsoft user's check: error 405 for a session the server doesn't know or a user
        // marked "AzureDisabled" (no longer allowed by the Microsoft tenant).
        s.answer("CheckUserAfterInterval", (q, u) -> {
            JsonObject user = s.userOf(str(q, "SessionID"));
            return user != null && !bool(user, "AzureDisabled") ? ok() : fail(405, "The Microsoft user is not authorized");
        });
        s.answer("UpdateUserDetails", (q, u) -> {
            JsonObject base = q.getAsJsonObject("baseUser");
            if (base == null || str(base, "Email").isEmpty() || userByName(s, str(base, "Email")) != null) {
                return fail(102, "The e-mail is already registered");
            }
            JsonObject user = new JsonObject();
            user.addProperty("ID", s.nextId("users", "ID"));
            user.addProperty("UserName", str(base, "Email"));
            user.addProperty("Password", str(base, "Password"));
            user.addProperty("DisplayName", (str(base, "Name") + " " + str(base, "LastName")).trim());
            user.addProperty("DisplayHName", (str(base, "Name") + " " + str(base, "LastName")).trim());
            user.addProperty("Email", str(base, "Email"));
            user.addProperty("Position", integer(base, "Position"));
            user.addProperty("TemplateID", 3);
            s.array("users").add(user);
            return record(ok(), integer(user, "ID"));
        });
        s.answer("SendResetPAssword", (q, u) -> userByName(s, str(q, "userEmail")) == null
                ? fail(103, "Unknown e-mail") : ok());
        s.answer("GetUserPosition", (q, u) -> with(new JsonObject(), "ResponseList", s.array("positions")));
        s.answer("SaveApplicationTokenForUser", (q, u) -> {
            removeTokens(s, integer(q, "UserID"), integer(q, "ApplicationCode"));
            JsonObject token = new JsonObject();
            token.addProperty("UserID", integer(q, "UserID"));
            token.addProperty("ApplicationCode", integer(q, "ApplicationCode"));
            token.addProperty("Token", str(q, "Token"));
            s.array("tokens").add(token);
            return ok();
        });
        s.answer("DeleteToken", (q, u) -> {
            removeTokens(s, integer(q, "UserID"), integer(q, "ApplicationCode"));
            return ok();
        });
        s.answer("GetManagerPermissionsForUserTemplateDef", (q, u) -> {
            JsonObject user = str(q, "userID").isEmpty() ? u : s.find("users", "ID", integer(q, "userID"));
            JsonObject template = s.find("templates", "TemplateID", integer(user == null ? u : user, "TemplateID"));
            List<Integer> menus = ints(template, "Menus");
            JsonArray menuPermissions = new JsonArray();
            for (JsonObject menu : s.list("menus")) {
                JsonObject item = copy(menu);
                item.addProperty("menulname", str(menu, "menuename"));
                item.addProperty("haspermission", menus.contains(integer(menu, "menuid")));
                item.addProperty("templateid", integer(template, "TemplateID"));
                menuPermissions.add(item);
            }
            JsonArray departmentPermissions = new JsonArray();
            for (JsonObject department : departments(s, u)) {
                JsonObject item = new JsonObject();
                item.addProperty("departmentid", integer(department, "ID"));
                item.addProperty("ename", str(department, "EName"));
                item.addProperty("lname", str(department, "LName"));
                item.addProperty("templateid", integer(template, "TemplateID"));
                departmentPermissions.add(item);
            }
            JsonObject dictionary = new JsonObject();
            dictionary.add("MenuPermissions", menuPermissions);
            dictionary.add("DepartmentPermissions", departmentPermissions);
            return with(ok(), "ResponseDictionary", dictionary);
        });
        // endregion

        // region ---- site definitions
        s.answer("GetMachineStatusDetails", (q, u) -> with(ok(), "MachineStatus", s.array("machineStatuses")));
        s.answer("GetJobDefinitions", (q, u) -> with(ok(), "JobDefinitions", s.array("jobDefinitions")));
        s.answer("GetProductionProgressColorDefinition", (q, u) -> with(ok(), "ResponseList", s.array("progressColors")));
        s.answer("GetTranslationForKPIS", (q, u) -> with(ok(), "ResponseList", s.array("kpiTranslations")));
        s.answer("GetTopics", (q, u) -> {
            JsonObject parameters = new JsonObject();
            parameters.add("Parameters", s.array("topicParameters"));
            return with(with(ok(), "ResponseList", s.array("topics")), "ResponseDictionaryDT", parameters);
        });
        s.answer("GetDepartments", (q, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject department : departments(s, u)) {
                JsonObject item = new JsonObject();
                item.addProperty("Id", integer(department, "ID"));
                item.addProperty("EName", str(department, "EName"));
                item.addProperty("LName", str(department, "LName"));
                list.add(item);
            }
            return with(ok(), "departments", list);
        });
        s.answer("GetDepartmentsMachines", (q, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject department : departments(s, u)) {
                JsonObject key = new JsonObject();
                key.addProperty("Id", integer(department, "ID"));
                key.addProperty("EName", str(department, "EName"));
                key.addProperty("LName", str(department, "LName"));
                JsonArray machines = new JsonArray();
                for (JsonObject machine : machinesOf(s, integer(department, "ID"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("Id", integer(machine, "MachineID"));
                    item.addProperty("MachineName", str(machine, "MachineName"));
                    machines.add(item);
                }
                JsonObject entry = new JsonObject();
                entry.add("Key", key);
                entry.add("Value", machines);
                list.add(entry);
            }
            return with(ok(), "DepartmentMachine", list);
        });
        // endregion

        // region ---- notification rules
        s.answer("GetAppRules", (q, u) -> with(ok(), "ResponseDictionaryValues", appRules(s, rules(s, u))));
        s.answer("UpdateMachineRule", (q, u) -> updateRules(rules(s, u), "MachinesOff", q));
        s.answer("UpdateAlarmRule", (q, u) -> updateRules(rules(s, u), "AlarmsOff", q));
        s.answer("UpdateGeneralNotificationStatus", (q, u) -> {
            for (JsonObject rule : objects(q.get("NotificationRules"))) {
                for (JsonObject general : objects(rules(s, u).getAsJsonArray("Notifications"))) {
                    if (ints(rule, "ID").contains(integer(general, "AlarmID"))) {
                        general.addProperty("Selected", bool(rule, "Selected"));
                    }
                }
            }
            return ok();
        });
        s.answer("UpdateTimeRule", (q, u) -> {
            for (JsonObject rule : objects(q.get("NotificationRules"))) {
                for (JsonObject day : objects(rules(s, u).getAsJsonArray("Availability"))) {
                    if (integer(day, "WeekDay") == integer(rule, "DayInWeek")) {
                        day.addProperty("StartTime", str(rule, "StartTime"));
                        day.addProperty("EndTime", str(rule, "EndTime"));
                        day.addProperty("Selected", bool(rule, "Selected"));
                    }
                }
            }
            return ok();
        });
        // endregion

        // region ---- factory and departments, live
        s.answer("JGetMachinesStatus", (q, u) -> {
            List<JsonObject> machines = new ArrayList<>();
            for (JsonObject department : departments(s, u)) {
                machines.addAll(machinesOf(s, integer(department, "ID")));
            }
            JsonObject answer = new JsonObject();
            answer.add("MachineDepartmentStatus", statusSummary(s, machines, true));
            answer.addProperty("PEE", average(machines, "PE"));
            return answer;
        });
        s.answer("JGetOEEPPEE", (q, u) -> {
            LocalDateTime last = parseTime(str(q, "date"));
            JsonArray list = new JsonArray();
            for (JsonObject day : s.list("siteHistory")) {
                long daysBefore = last == null ? 0 : Duration.between(parseTime(str(day, "Date")).toLocalDate().atStartOfDay(),
                        last.toLocalDate().atStartOfDay()).toDays();
                if (last == null || (daysBefore >= 0 && daysBefore < Math.max(1, integer(q, "days")))) {
                    list.add(day);
                }
            }
            return with(new JsonObject(), "OeePee", list);
        });
        s.answer("GetSiteGeneralData", (q, u) -> {
            JsonArray departments = new JsonArray();
            for (JsonObject department : departments(s, u)) {
                List<JsonObject> machines = machinesOf(s, integer(department, "ID"));
                JsonObject item = new JsonObject();
                item.addProperty("DepartmentID", integer(department, "ID"));
                item.addProperty("DepartmentEname", str(department, "EName"));
                item.addProperty("DepartmentLname", str(department, "LName"));
                item.addProperty("DepartmentOEE", average(machines, "OEE"));
                item.addProperty("DepartmentPEE", average(machines, "PE"));
                JsonArray list = new JsonArray();
                for (JsonObject machine : machines) {
                    list.add(liveMachine(s, machine));
                }
                item.add("DepartmentsMachine", list);
                item.add("MachineSummeryForDepartment", statusSummary(s, machines, false));
                departments.add(item);
            }
            return with(new JsonObject(), "AllDepartments", departments);
        });
        // endregion

        // region ---- shifts
        s.answer("GetCurrentShiftStartTime", (q, u) -> {
            JsonObject shift = currentShift(s);
            JsonObject answer = new JsonObject();
            // in the form the app reads these two (dd/MM/yyyy HH:mm:ss)
            answer.addProperty("StartTime", FactoryServer.DAY_FIRST_FORMAT.format(start(shift)));
            answer.addProperty("EndTime", FactoryServer.DAY_FIRST_FORMAT.format(end(s, shift)));
            return answer;
        });
        // Each department's shifts of the last days with its PE in them. No machines: a chosen
        // shift is then asked for with its data (GetDepartmentShiftData).
        s.answer("GetDepartmentShifts", (q, u) -> {
            int days = integer(q, "days");
            JsonArray list = new JsonArray();
            for (JsonObject department : departments(s, u)) {
                for (JsonObject shift : s.list("shifts")) {
                    if (days <= 0 || !parseTime(str(shift, "StartTime")).isBefore(s.now().minusDays(days))) {
                        list.add(with(shiftOf(s, shift, department, null), "Machines", new JsonArray()));
                    }
                }
            }
            return with(ok(), "Shifts", list);
        });
        s.answer("GetDepartmentShiftData", (q, u) -> {
            JsonArray departments = new JsonArray();
            for (Object[] wanted : requestedDepartments(s, u, q)) {
                JsonObject department = (JsonObject) wanted[0];
                JsonObject shift = (JsonObject) wanted[1];
                @SuppressWarnings("unchecked")
                List<Integer> machineIds = (List<Integer>) wanted[2];
                int refDays = (Integer) wanted[3];
                JsonObject shiftData = shiftOf(s, shift, department, machineIds);
                JsonObject item = new JsonObject();
                item.addProperty("ID", integer(department, "ID"));
                item.addProperty("Name", str(department, "EName"));
                item.addProperty("PE", number(shiftData, "PE"));
                item.addProperty("OEE", number(shiftData, "OEE"));
                item.addProperty("MachineCount", shiftData.getAsJsonArray("Machines").size());
                item.add("EventDistributionStructure", s.array("eventDistribution"));
                item.add("DepartmentGraphParameters", graphNames(s, integer(department, "ID")));
                item.add("CurrentShift", single(shiftData));
                // the shift the compare period (RefShiftDays) before this one; none without a period
                JsonObject reference = null;
                for (JsonObject other : s.list("shifts")) {
                    if (refDays > 0 && start(other).equals(start(shift).minusDays(refDays))) {
                        reference = other;
                    }
                }
                item.add("ReferanceShift", reference == null ? new JsonArray() : single(shiftOf(s, reference, department, machineIds)));
                departments.add(item);
            }
            return with(ok(), "Departments", departments);
        });
        Answer graph = (q, u) -> {
            JsonArray departments = new JsonArray();
            for (Object[] wanted : requestedDepartments(s, u, q)) {
                JsonObject department = (JsonObject) wanted[0];
                JsonObject shift = (JsonObject) wanted[1];
                JsonArray machines = new JsonArray();
                for (JsonObject machine : machinesOf(s, integer(department, "ID"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("Id", integer(machine, "MachineID"));
                    item.addProperty("MachineName", str(machine, "MachineName"));
                    item.add("Graphs", graphsOf(s, integer(machine, "MachineID"), start(shift), end(s, shift)));
                    machines.add(item);
                }
                JsonObject shiftData = new JsonObject();
                shiftData.addProperty("ID", integer(shift, "ID"));
                shiftData.add("Machines", machines);
                JsonObject item = new JsonObject();
                item.addProperty("ID", integer(department, "ID"));
                item.addProperty("Name", str(department, "EName"));
                item.add("DepartmentGraphParameters", graphNames(s, integer(department, "ID")));
                item.add("EventDistributionStructure", s.array("eventDistribution"));
                item.add("CurrentShift", single(shiftData));
                departments.add(item);
            }
            return with(with(ok(), "Departments", departments), "GraphColors", s.array("graphColors"));
        };
        s.answer("GetDepartmentShiftGraph", graph::answer);
        s.answer("GetDepartmentOnlineGraph", graph::answer);
        s.answer("GetTechnicianStatus", (q, u) -> {
            JsonObject status = new JsonObject();
            JsonArray totals = new JsonArray();
            for (JsonObject machine : machinesOf(s, integer(q, "DepartmentID"))) {
                int id = integer(machine, "MachineID");
                List<JsonObject> calls = openCalls(s, id);
                if (!calls.isEmpty()) {
                    JsonArray list = new JsonArray();
                    for (JsonObject call : calls) {
                        list.add(notification(s, call));
                    }
                    status.add(String.valueOf(id), list);
                    JsonObject total = new JsonObject();
                    total.addProperty("SourceMachineID", id);
                    total.addProperty("TotalOpenCalls", calls.size());
                    totals.add(total);
                }
            }
            return with(with(ok(), "TechStatus", status), "TotalCallsForMachine", totals);
        });
        s.answer("GetStopAndCriticalEvents", (q, u) -> {
            LocalDateTime from = timeOr(q, "StartDate", start(currentShift(s)));
            LocalDateTime to = timeOr(q, "EndDate", s.now());
            Map<String, double[]> byReason = new LinkedHashMap<>();
            Map<String, String> colors = new LinkedHashMap<>();
            double total = 0;
            for (JsonObject event : s.list("events")) {
                if (ints(q, "MachineID").contains(integer(event, "MachineID")) && isStop(event)) {
                    double minutes = overlap(s, event, from, to);
                    if (minutes > 0) {
                        JsonObject reason = reason(s, integer(event, "EventReasonID"));
                        String name = reason == null ? "Unreported" : str(reason, "EName");
                        colors.put(name, reason == null ? color(s, event) : str(reason, "ColorID"));
                        double[] sum = byReason.computeIfAbsent(name, k -> new double[2]);
                        sum[0] += minutes;
                        sum[1]++;
                        total += minutes;
                    }
                }
            }
            JsonArray stops = new JsonArray();
            JsonArray critical = new JsonArray();
            for (Map.Entry<String, double[]> entry : byReason.entrySet()) {
                double minutes = entry.getValue()[0];
                JsonObject stop = new JsonObject();
                stop.addProperty("Name", entry.getKey());
                stop.addProperty("Color", colors.get(entry.getKey()));
                stop.addProperty("Seconds", (int) (minutes * 60));
                stop.addProperty("Duration", String.format("%02d:%02d", (int) minutes / 60, (int) minutes % 60));
                stop.addProperty("Percent", (float) (total == 0 ? 0 : minutes * 100 / total));
                stops.add(stop);
                JsonObject event = new JsonObject();
                event.addProperty("Name", entry.getKey());
                event.addProperty("Duration", (int) minutes);
                event.addProperty("TotalDuration", (int) total);
                event.addProperty("PercentageDuration", (float) (total == 0 ? 0 : minutes * 100 / total));
                event.addProperty("EventsCount", (int) entry.getValue()[1]);
                critical.add(event);
            }
            return with(with(ok(), "StopEventsList", stops), "CriticalEvents", critical);
        });
        s.answer("GetRejects", (q, u) -> {
            LocalDateTime from = timeOr(q, "StartDate", start(currentShift(s)));
            LocalDateTime to = timeOr(q, "EndDate", s.now());
            List<Integer> departments = ints(q, "DepartmentID");
            Map<Integer, JsonObject> byReason = new LinkedHashMap<>();
            for (JsonObject reject : s.list("rejects")) {
                JsonObject machine = s.find("machines", "MachineID", integer(reject, "MachineID"));
                LocalDateTime when = parseTime(str(reject, "Time"));
                if ((departments.isEmpty() || departments.contains(integer(machine, "DepartmentID"))) && within(when, from, to)) {
                    JsonObject item = byReason.get(integer(reject, "ReasonID"));
                    if (item == null) {
                        item = new JsonObject();
                        item.addProperty("ReasonID", integer(reject, "ReasonID"));
                        item.addProperty("Name", str(reject, "Name"));
                        item.addProperty("MachineID", integer(reject, "MachineID"));
                        item.addProperty("MachineName", str(machine, "MachineName"));
                        item.addProperty("Amount", 0);
                        item.addProperty("AffectMachineNames", "");
                        byReason.put(integer(reject, "ReasonID"), item);
                    }
                    item.addProperty("Amount", number(item, "Amount") + number(reject, "Amount"));
                    String names = str(item, "AffectMachineNames");
                    if (!names.contains(str(machine, "MachineName"))) {
                        item.addProperty("AffectMachineNames", names.isEmpty() ? str(machine, "MachineName") : names + ", " + str(machine, "MachineName"));
                    }
                }
            }
            JsonArray list = new JsonArray();
            byReason.values().forEach(list::add);
            return with(ok(), "RejectsList", list);
        });
        s.answer("GetDepartmentHourlyUnitsProduced", (q, u) -> {
            LocalDateTime from = timeOr(q, "StartDate", start(currentShift(s)));
            LocalDateTime to = timeOr(q, "EndDate", s.now());
            List<Integer> machines = ints(q, "MachineID");
            Map<String, double[]> byHour = new java.util.TreeMap<>();
            for (JsonObject hour : s.list("hourlyUnits")) {
                JsonObject machine = s.find("machines", "MachineID", integer(hour, "MachineID"));
                boolean wanted = machines.isEmpty() ? integer(machine, "DepartmentID") == integer(q, "DepartmentID")
                        : machines.contains(integer(hour, "MachineID"));
                LocalDateTime when = parseTime(str(hour, "RecordTime"));
                if (wanted && within(when, from, to)) {
                    double[] sum = byHour.computeIfAbsent(str(hour, "RecordTime"), k -> new double[3]);
                    sum[0] += number(hour, "UnitsProducedOK");
                    sum[1] += number(hour, "UnitsProducedTheoretically");
                    sum[2] += number(hour, "JobChange");
                }
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<String, double[]> entry : byHour.entrySet()) {
                double[] sum = entry.getValue();
                JsonObject item = new JsonObject();
                item.addProperty("RecordTime", entry.getKey());
                item.addProperty("Hr", entry.getKey().substring(11, 16));
                item.addProperty("UnitsProducedOK", sum[0]);
                item.addProperty("UnitsProducedTheoretically", sum[1]);
                item.addProperty("UnitsRatio", sum[1] == 0 ? 0 : sum[0] / sum[1]);
                item.addProperty("JobChange", (int) sum[2]);
                data.add(item);
            }
            JsonObject dictionary = new JsonObject();
            dictionary.add("Data", data);
            return with(ok(), "ResponseDictionaryDT", dictionary);
        });
        // The units of the period asked for: made and theoretical from the hourly units in it; the
        // plan is the machine's target for the current shift spread over the shift, planned until
        // now (PlannedUnits) and for the whole period (UnitsTargetValue).
        s.answer("GetPlannedAndActualUnitsProduced", (q, u) -> {
            JsonObject shift = currentShift(s);
            LocalDateTime from = timeOr(q, "StartTime", start(shift));
            LocalDateTime to = timeOr(q, "EndTime", s.now());
            double shiftMinutes = minutes(start(shift), end(s, shift));
            double untilNow = overlap(start(shift), end(s, shift), from, to.isAfter(s.now()) ? s.now() : to) / shiftMinutes;
            double period = overlap(start(shift), end(s, shift), from, to) / shiftMinutes;
            JsonArray list = new JsonArray();
            for (JsonObject machine : machinesOf(s, 0)) {
                double ok = 0, theoretical = 0;
                for (JsonObject hour : s.list("hourlyUnits")) {
                    if (integer(hour, "MachineID") == integer(machine, "MachineID") && within(parseTime(str(hour, "RecordTime")), from, to)) {
                        ok += number(hour, "UnitsProducedOK");
                        theoretical += number(hour, "UnitsProducedTheoretically");
                    }
                }
                JsonObject value = new JsonObject();
                value.addProperty("MachineID", integer(machine, "MachineID"));
                value.addProperty("UnitsProducedActual", ok);
                value.addProperty("TheoreticalUnits", theoretical);
                value.addProperty("PlannedUnits", Math.round(number(machine, "UnitsTargetShift") * untilNow));
                value.addProperty("UnitsTargetValue", Math.round(number(machine, "UnitsTargetShift") * period));
                value.addProperty("UnitsTargetValueTheoretical", Math.round(number(machine, "UnitsProducedTheoreticallyEndShift") * period));
                JsonObject item = new JsonObject();
                item.addProperty("Key", integer(machine, "MachineID"));
                item.add("Value", value);
                list.add(item);
            }
            return with(ok(), "Machines", list);
        });
        // endregion

        // region ---- one machine: performance, log, events, stop reasons, jobs
        s.answer("GetMachinesPerformanceMobile", (q, u) -> {
            int id = integer(q, "MachineID");
            LocalDateTime from = timeOr(q, "StartDate", start(currentShift(s)));
            LocalDateTime to = timeOr(q, "EndDate", s.now());
            double all = 0, working = 0, ok = 0, theoretical = 0, rejects = 0;
            for (JsonObject event : eventsOf(s, id)) {
                double minutes = overlap(s, event, from, to);
                all += minutes;
                working += isWorking(event) ? minutes : 0;
            }
            for (JsonObject hour : s.list("hourlyUnits")) {
                if (integer(hour, "MachineID") == id && within(parseTime(str(hour, "RecordTime")), from, to)) {
                    ok += number(hour, "UnitsProducedOK");
                    theoretical += number(hour, "UnitsProducedTheoretically");
                }
            }
            for (JsonObject reject : s.list("rejects")) {
                if (integer(reject, "MachineID") == id && within(parseTime(str(reject, "Time")), from, to)) {
                    rejects += number(reject, "Amount");
                }
            }
            JsonArray list = new JsonArray();
            list.add(performance("Availability", "Availability", all == 0 ? 0 : working / all, "#1AA917"));
            list.add(performance("UnitsRatio", "Units produced / theoretical", theoretical == 0 ? 0 : ok / theoretical, "#3F7FBF"));
            list.add(performance("Quality", "Quality", ok + rejects == 0 ? 1 : ok / (ok + rejects), "#FFC107"));
            return with(ok(), "ResponseList", list);
        });
        s.answer("GetMachineJoshData", (q, u) -> {
            JsonObject machine = s.find("machines", "MachineID", integer(q, "MachineID"));
            LocalDateTime from = parseTime(str(q, "StartTime"));
            List<JsonObject> history = new ArrayList<>();
            for (JsonObject job : s.list("jobHistory")) {
                if (integer(job, "MachineID") == integer(q, "MachineID")) {
                    history.add(job);
                }
            }
            history.sort(Comparator.comparing(job -> start(job)));
            JsonArray jobs = new JsonArray();
            for (int i = 0; i < history.size(); i++) {
                // a job runs until the machine's next job starts: the jobs that overlap the window
                if (from == null || i == history.size() - 1 || start(history.get(i + 1)).isAfter(from)) {
                    JsonObject item = copy(history.get(i));
                    item.addProperty("DepartmentID", integer(machine, "DepartmentID"));
                    jobs.add(item);
                }
            }
            JsonArray depMachines = new JsonArray();
            if (machine != null) {
                JsonObject department = s.find("departments", "ID", integer(machine, "DepartmentID"));
                JsonObject item = new JsonObject();
                item.addProperty("Id", integer(machine, "MachineID"));
                item.addProperty("MachineName", str(machine, "MachineName"));
                item.addProperty("MachineStatus", integer(machine, "MachineStatusID"));
                item.addProperty("DisplayOrder", integer(machine, "DisplayOrder"));
                item.add("JobData", jobs);
                JsonObject dep = new JsonObject();
                dep.addProperty("Id", integer(department, "ID"));
                dep.addProperty("EName", str(department, "EName"));
                dep.addProperty("LName", str(department, "LName"));
                dep.add("DepartmentMachines", single(item));
                depMachines.add(dep);
            }
            return with(ok(), "DepMachine", depMachines);
        });
        s.answer("GetActualBarExtraDetails", (q, u) -> {
            int id = integer(q, "MachineID");
            LocalDateTime from = parseTime(str(q, "StartDate"));
            LocalDateTime to = parseTime(str(q, "EndDate"));
            JsonObject answer = new JsonObject();
            JsonArray inventory = new JsonArray(), notifications = new JsonArray(), tests = new JsonArray(), rejects = new JsonArray();
            for (JsonObject item : s.list("inventory")) {
                if (integer(item, "MachineID") == id && within(parseTime(str(item, "Time")), from, to)) {
                    inventory.add(item);
                }
            }
            for (JsonObject item : s.list("notifications")) {
                if (integer(item, "SourceMachineID") == id && within(parseTime(str(item, "SentTime")), from, to)) {
                    JsonObject n = new JsonObject();
                    n.addProperty("ID", integer(item, "ID"));
                    n.addProperty("NotificationType", integer(item, "NotificationType"));
                    n.addProperty("ResponseTypeID", integer(item, "ResponseType"));
                    n.addProperty("ResponseDate", str(item, "ResponseDate").isEmpty() ? str(item, "SentTime") : str(item, "ResponseDate"));
                    n.addProperty("Text", str(item, "Text"));
                    notifications.add(n);
                }
            }
            for (JsonObject item : s.list("qualityTests")) {
                if (integer(item, "MachineID") == id && within(parseTime(str(item, "ReportTime")), from, to)) {
                    tests.add(item);
                }
            }
            for (JsonObject item : s.list("rejects")) {
                LocalDateTime when = parseTime(str(item, "Time"));
                if (integer(item, "MachineID") == id && within(when, from, to)) {
                    JsonObject reject = new JsonObject();
                    reject.addProperty("Time", FactoryServer.DAY_FIRST_FORMAT.format(when));
                    reject.addProperty("Amount", integer(item, "Amount"));
                    reject.addProperty("EName", str(item, "Name"));
                    reject.addProperty("LName", str(item, "Name"));
                    rejects.add(reject);
                }
            }
            answer.add("Inventory", inventory);
            answer.add("Notification", notifications);
            answer.add("QualityTests", tests);
            answer.add("Rejects", rejects);
            return answer;
        });
        s.answer("GetMachineShiftLog", (q, u) -> {
            JsonObject shift = integer(q, "ShiftID") > 0 ? s.find("shifts", "ID", integer(q, "ShiftID")) : currentShift(s);
            JsonArray list = new JsonArray();
            for (JsonObject event : eventsOf(s, integer(q, "MachineID"))) {
                if (shift == null || overlap(s, event, start(shift), end(s, shift)) > 0) {
                    list.add(logEvent(s, event));
                }
            }
            return with(ok(), "events", list);
        });
        s.answer("GetEventReasonAndGroupsForMachine", (q, u) -> {
            JsonArray groups = new JsonArray();
            for (JsonObject group : s.list("stopReasonGroups")) {
                JsonObject item = copy(group);
                item.addProperty("MachineID", integer(q, "MachineID"));
                groups.add(item);
            }
            return with(new JsonObject(), "EventsAndGroups", groups);
        });
        s.answer("ReportMultiStopEvents", (q, u) -> {
            JsonObject reason = reason(s, integer(q, "StopSubReasonID"));
            if (reason == null) {
                return fail(110, "Unknown stop reason");
            }
            for (int id : ints(q, "EventID")) {
                JsonObject event = s.find("events", "ID", id);
                if (event != null) {
                    event.addProperty("EventReasonID", integer(reason, "ID"));
                }
            }
            return ok();
        });
        Answer split = (q, u) -> {
            JsonObject event = s.find("events", "ID", integer(q, "EventID"));
            LocalDateTime at = parseTime(str(q, "SplitTimestamp"));
            if (event == null || at == null || !at.isAfter(start(event)) || !at.isBefore(eventEnd(s, event))) {
                return fail(111, "The split time is not inside the event");
            }
            JsonObject second = copy(event);
            second.addProperty("ID", s.nextId("events", "ID"));
            second.addProperty("StartTime", time(at));
            second.addProperty("EventReasonID", 0);
            event.addProperty("EndTime", time(at));
            s.array("events").add(second);
            return record(ok(), integer(second, "ID"));
        };
        s.answer("SplitStopEvent", split::answer);
        s.answer("SplitActiveEvent", (q, u) -> {
            JsonObject event = s.find("events", "ID", integer(q, "EventID"));
            return event != null && !str(event, "EndTime").isEmpty() ? fail(112, "The event is not active") : split.answer(q, u);
        });
        s.answer("GetPendingJobList", (q, u) -> {
            JsonArray jobs = new JsonArray();
            for (JsonObject job : s.list("pendingJobs")) {
                if (integer(job, "MachineID") == integer(q, "MachineID")) {
                    jobs.add(job);
                }
            }
            return with(with(ok(), "Headers", s.array("pendingJobHeaders")), "PendingJobs", jobs);
        });
        s.answer("ActivateJobForMachine", (q, u) -> {
            JsonObject machine = s.find("machines", "MachineID", integer(q, "MachineID"));
            JsonObject job = s.find("pendingJobs", "ID", integer(q, "JobID"));
            if (machine == null || job == null || integer(job, "MachineID") != integer(machine, "MachineID")) {
                return fail(120, "No such pending job for this machine");
            }
            Map<String, String> properties = new LinkedHashMap<>();
            for (JsonObject property : objects(job.getAsJsonArray("Properties"))) {
                properties.put(str(property, "Key"), str(property, "Value"));
            }
            machine.addProperty("JobID", integer(job, "ID"));
            machine.addProperty("ErpJobID", properties.getOrDefault("ERPJobID", ""));
            machine.addProperty("ProductID", integer(job, "ProductID"));
            machine.addProperty("ProductEName", properties.getOrDefault("ProductName", ""));
            machine.addProperty("ProductLName", properties.getOrDefault("ProductName", ""));
            machine.addProperty("UnitsTarget", Double.parseDouble(properties.getOrDefault("UnitsTarget", "0")));
            for (String key : new String[]{"UnitsProducedOK", "UnitsProducedTheoretically", "JoshProgressPC", "UnitsProducedOKJosh", "UnitsProducedTheoreticallyJosh"}) {
                machine.addProperty(key, 0);
            }
            machine.addProperty("JobNotes", "");
            machine.addProperty("SetupDurationMinActual", 0);
            setMode(machine, 2, "Setup");
            setStatus(s, machine, 5, WORKING_SETUP);
            JsonObject history = new JsonObject();
            history.addProperty("MachineID", integer(machine, "MachineID"));
            history.addProperty("JobID", integer(job, "ID"));
            history.addProperty("JoshID", s.nextId("jobHistory", "JoshID"));
            history.addProperty("ProductID", integer(job, "ProductID"));
            history.addProperty("EName", properties.getOrDefault("ProductName", ""));
            history.addProperty("LName", properties.getOrDefault("ProductName", ""));
            history.addProperty("StartTime", time(s.now()));
            s.array("jobHistory").add(history);
            s.array("pendingJobs").remove(job);
            return ok();
        });
        s.answer("ReportSetupEnd", (q, u) -> {
            JsonObject machine = s.find("machines", "MachineID", integer(q, "MachineID"));
            int status = integer(machine, "MachineStatusID");
            if (machine == null || status < 5 || status > 7) {
                return fail(121, "The machine is not in setup");
            }
            machine.addProperty("SetupEnd", time(s.now()));
            machine.addProperty("SetupDurationMinActual", (int) minutes(lastJobStart(s, machine), s.now()));
            setMode(machine, 1, "Production");
            setStatus(s, machine, 1, WORKING);
            return ok();
        });
        s.answer("UpdateJobNotes", (q, u) -> {
            boolean found = false;
            for (JsonObject machine : s.list("machines")) {
                if (integer(machine, "JobID") == integer(q, "jobID")) {
                    machine.addProperty("JobNotes", str(q, "notes"));
                    found = true;
                }
            }
            return found ? ok() : fail(122, "Unknown job");
        });
        s.answer("MobileUpload", (q, u) -> {
            String url = s.upload(str(q, "base64String"), str(q, "FileName"), str(q, "FileExt"));
            JsonObject file = new JsonObject();
            file.addProperty("ID", s.nextId("uploads", "ID"));
            file.addProperty("ObjectID", integer(q, "objectID"));
            file.addProperty("FileObjectRelation", integer(q, "FileObjectRelation"));
            file.addProperty("FileUrl", url);
            s.array("uploads").add(file);
            if (integer(q, "FileObjectRelation") == PRODUCT_IMAGE_RELATION && bool(q, "quickDisplay")) {
                for (JsonObject machine : s.list("machines")) {
                    if (integer(machine, "ProductID") == integer(q, "objectID")) {
                        machine.addProperty("ProductImagePath", url);
                    }
                }
            }
            return record(ok(), integer(file, "ID"));
        });
        // endregion

        // region ---- messages and notifications
        s.answer("GetNotificationHistory", (q, u) -> {
            JsonArray list = new JsonArray();
            // applicationID 1 asks for the user's notifications list, those sent to everyone or to
            // the user (the user's id then rides under sourceMachineID); otherwise sourceMachineID
            // picks one machine's chat
            boolean mine = integer(q, "applicationID") == 1;
            for (JsonObject n : newestFirst(s.list("notifications"))) {
                if (mine ? integer(n, "TargetUserID") == 0 || integer(n, "TargetUserID") == integer(u, "ID")
                        : integer(q, "sourceMachineID") == 0 || integer(n, "SourceMachineID") == integer(q, "sourceMachineID")) {
                    list.add(notification(s, n));
                }
            }
            return with(ok(), "Notifications", list);
        });
        s.answer("GetNotificationsCount", (q, u) -> {
            int count = 0;
            for (JsonObject n : s.list("notifications")) {
                if (str(n, "ResponseDate").isEmpty() && (integer(n, "TargetUserID") == 0 || integer(n, "TargetUserID") == integer(u, "ID"))) {
                    count++;
                }
            }
            JsonObject counter = new JsonObject();
            counter.addProperty("Count", count);
            return with(new JsonObject(), "ResponseDictionaryValues", counter);
        });
        s.answer("GetTopNotifications", (q, u) -> {
            JsonArray list = new JsonArray();
            int max = integer(q, "NumberOfNotificationToDisplay") > 0 ? integer(q, "NumberOfNotificationToDisplay") : Integer.MAX_VALUE;
            for (JsonObject n : newestFirst(s.list("notifications"))) {
                if (list.size() < max) {
                    list.add(notification(s, n));
                }
            }
            return with(ok(), "notification", list);
        });
        s.answer("GetMachineLastMessage", (q, u) -> {
            JsonArray departments = new JsonArray();
            for (JsonObject department : departments(s, u)) {
                JsonArray machines = new JsonArray();
                for (JsonObject machine : machinesOf(s, integer(department, "ID"))) {
                    for (JsonObject n : newestFirst(s.list("notifications"))) {
                        if (integer(n, "SourceMachineID") == integer(machine, "MachineID") && integer(n, "NotificationType") == CHAT_MESSAGE) {
                            JsonObject item = new JsonObject();
                            item.addProperty("MachineID", integer(machine, "MachineID"));
                            item.addProperty("MachineEName", str(machine, "MachineName"));
                            item.addProperty("MachineLName", str(machine, "MachineLname"));
                            item.add("Notification", single(notification(s, n)));
                            machines.add(item);
                            break;
                        }
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("DepartmentID", integer(department, "ID"));
                item.addProperty("EName", str(department, "EName"));
                item.addProperty("LName", str(department, "LName"));
                item.add("machineNotifications", machines);
                departments.add(item);
            }
            return with(ok(), "LastCallForMachine", departments);
        });
        s.answer("SendNotificationToOpApp", (q, u) -> {
            JsonObject n = newNotification(s, u, CHAT_MESSAGE, integer(q, "MachineID"), str(q, "Title"), str(q, "Text"));
            JsonArray list = new JsonArray();
            for (JsonObject item : newestFirst(s.list("notifications"))) {
                if (integer(item, "SourceMachineID") == integer(n, "SourceMachineID")) {
                    list.add(notification(s, item));
                }
            }
            return with(record(ok(), integer(n, "ID")), "Notifications", list);
        });
        s.answer("GetTechnicianNotificationHistory", (q, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject n : newestFirst(s.list("notifications"))) {
                if (integer(n, "NotificationType") == TECHNICIAN_CALL && integer(n, "SourceMachineID") == integer(q, "sourceMachineID")) {
                    list.add(notification(s, n));
                }
            }
            return with(ok(), "ResponseList", list);
        });
        // endregion

        // region ---- technicians and service calls
        s.answer("GetAllTechnicians", (q, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject user : s.list("users")) {
                if (bool(user, "Technician")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("ID", integer(user, "ID"));
                    // a name the user lacks goes out as null
                    item.add("DisplayName", user.get("DisplayName"));
                    item.add("DisplayHName", user.get("DisplayHName"));
                    list.add(item);
                }
            }
            return with(ok(), "AllTechnicians", list);
        });
        s.answer("GetOpenCallsAnd24Hours", (q, u) -> {
            int machine = integer(q, "sourceMachineID");
            JsonArray open = new JsonArray(), lastDay = new JsonArray();
            for (JsonObject n : newestFirst(s.list("notifications"))) {
                if (integer(n, "NotificationType") == TECHNICIAN_CALL && (machine == 0 || integer(n, "SourceMachineID") == machine)) {
                    if (!CLOSED.contains(integer(n, "ResponseType"))) {
                        open.add(callItem(s, n));
                    } else if (parseTime(str(n, "SentTime")).isAfter(s.now().minusHours(24))) {
                        lastDay.add(callItem(s, n));
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("TotalOpenCalls", open.size());
            answer.add("OpenCalls", open);
            answer.add("Calls24Hours", lastDay);
            return answer;
        });
        s.answer("CallForTechnicianNotification", (q, u) -> {
            JsonObject technician = s.find("users", "ID", integer(q, "TargetUserID"));
            if (technician == null) {
                return fail(130, "Unknown technician");
            }
            JsonObject n = newNotification(s, u, TECHNICIAN_CALL, integer(q, "MachineID"), str(q, "Title"), str(q, "Text"));
            setTarget(n, technician);
            n.addProperty("AdditionalText", str(q, "AdditionalText"));
            n.addProperty("AllowCloseServiceCallNoInfo", false);
            return record(ok(), integer(n, "ID"));
        });
        s.answer("NotificationResponse", (q, u) -> {
            JsonObject n = s.find("notifications", "ID", integer(q, "NotificationID"));
            if (n == null) {
                return fail(131, "Unknown notification");
            }
            n.addProperty("ResponseType", integer(q, "ResponseType"));
            n.addProperty("ResponseDate", time(s.now()));
            JsonObject history = new JsonObject();
            history.addProperty("ResponseType", String.valueOf(integer(q, "ResponseType")));
            history.addProperty("ResponseDate", time(s.now()));
            if (!n.has("History")) {
                n.add("History", new JsonArray());
            }
            n.getAsJsonArray("History").add(history);
            return ok();
        });
        s.answer("ReAssignTechnicianCall", (q, u) -> {
            JsonObject n = s.find("notifications", "ID", integer(q, "NotificationID"));
            JsonObject technician = s.find("users", "ID", integer(q, "NewTechnicianUserID"));
            if (n == null || technician == null) {
                return fail(132, "Unknown call or technician");
            }
            setTarget(n, technician);
            return ok();
        });
        s.answer("UpdateServiceCallDescription", (q, u) -> {
            JsonObject n = s.find("notifications", "ID", integer(q, "NotificationID"));
            if (n == null) {
                return fail(131, "Unknown notification");
            }
            n.addProperty("AdditionalText", str(q, "AdditionalText"));
            return ok();
        });
        s.answer("UpdateServiceCallFilesMobile", (q, u) -> {
            JsonObject n = s.find("notifications", "ID", integer(q, "objectID"));
            if (n == null) {
                return fail(131, "Unknown notification");
            }
            if (!n.has("Files")) {
                n.add("Files", new JsonArray());
            }
            n.getAsJsonArray("Files").add(s.upload(str(q, "base64String"), str(q, "FileName"), str(q, "FileExt")));
            return ok();
        });
        s.answer("GetOpenCallsMobile", (q, u) -> {
            List<Integer> machines = ints(q, "machineList");
            JsonArray calls = new JsonArray();
            for (JsonObject n : newestFirst(s.list("notifications"))) {
                if (integer(n, "NotificationType") == TECHNICIAN_CALL && !CLOSED.contains(integer(n, "ResponseType"))
                        && (machines.isEmpty() || machines.contains(integer(n, "SourceMachineID")))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("isExcepted", integer(n, "ResponseType") == 1 || integer(n, "ResponseType") == 4);
                    item.add("NewestCall", notification(s, n));
                    item.add("History", n.has("History") ? n.get("History") : new JsonArray());
                    calls.add(item);
                }
            }
            JsonObject values = new JsonObject();
            values.add("ServiceCalls", calls);
            return with(new JsonObject(), "ResponseDictionaryValues", values);
        });
        // endregion

        // region ---- KPIs
        s.answer("GetPredefinedTimePeriods", (q, u) -> {
            JsonObject times = new JsonObject();
            times.add("Body", s.array("kpiPeriods"));
            return with(new JsonObject(), "ResponseDictionaryDT", times);
        });
        s.answer("GetCustomerDefinedMainKPIs", (q, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject department : departments(s, u)) {
                for (JsonObject kpi : s.list("kpis")) {
                    if (bool(kpi, "MainKPI")) {
                        JsonObject item = kpiResult(s, kpi, integer(department, "ID"), q);
                        item.addProperty("NumberOfKPIs", s.list("kpis").size());
                        list.add(item);
                    }
                }
            }
            return with(new JsonObject(), "ResponseList", list);
        });
        s.answer("GetCustomerDefinedKPIsResult", (q, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject kpi : s.list("kpis")) {
                list.add(kpiResult(s, kpi, integer(q, "departmentID"), q));
            }
            return with(new JsonObject(), "ResponseList", list);
        });
        // endregion

        // region ---- insights
        s.answer("GetResultInsightsMobile", (q, u) -> with(ok(), "insights", s.array("insightCategories")));
        s.answer("GetInsightFilters", (q, u) -> {
            JsonArray departments = new JsonArray(), allMachines = new JsonArray(), jobs = new JsonArray();
            for (JsonObject department : departments(s, u)) {
                if (integer(q, "DepartmentID") > 0 && integer(q, "DepartmentID") != integer(department, "ID")) {
                    continue;
                }
                JsonArray machines = new JsonArray();
                for (JsonObject machine : machinesOf(s, integer(department, "ID"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("ID", integer(machine, "MachineID"));
                    item.addProperty("MachineName", str(machine, "MachineName"));
                    item.addProperty("MachineLName", str(machine, "MachineLname"));
                    item.addProperty("LineID", integer(machine, "LineID"));
                    item.addProperty("MachineType", integer(machine, "MachineTypeID"));
                    item.addProperty("MachineTypeName", str(machine, "MachineTypeEName"));
                    machines.add(item);
                    allMachines.add(item);
                    if (integer(machine, "JobID") > 0) {
                        JsonObject job = new JsonObject();
                        job.addProperty("id", integer(machine, "JobID"));
                        job.addProperty("ename", str(machine, "ErpJobID"));
                        job.addProperty("lname", str(machine, "ErpJobID"));
                        jobs.add(job);
                    }
                }
                JsonObject name = new JsonObject();
                name.addProperty("ID", integer(department, "ID"));
                name.addProperty("Name", str(department, "EName"));
                JsonObject item = new JsonObject();
                item.add("Department", name);
                item.add("Machines", machines);
                departments.add(item);
            }
            JsonObject dictionary = new JsonObject();
            dictionary.add("Departments", departments);
            dictionary.add("Machines", allMachines);
            dictionary.add("ShiftDef", s.array("shiftDefinitions"));
            dictionary.add("Filters", s.array("insightFilters"));
            dictionary.add("ProductionLines", new JsonArray());
            dictionary.add("ERPJobDef", jobs);
            return with(new JsonObject(), "ResponseDictionary", dictionary);
        });
        s.answer("GetStructureThumbnails", (q, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject template : s.list("dashboardTemplates")) {
                if (integer(q, "DashboardType") == 0 || integer(template, "DashboardType") == integer(q, "DashboardType")) {
                    list.add(template);
                }
            }
            return with(ok(), "TemplateData", list);
        });
        s.answer("GetDashboardTemplateStructureByID", (q, u) -> {
            JsonObject template = s.find("dashboardTemplates", "ID", integer(q, "StructureID"));
            // The built-in templates (754, 759) are not the server's: no TemplateData for them.
            return template == null ? ok() : with(ok(), "TemplateData", single(template));
        });
        // endregion

        // region ---- tasks
        s.answer("GetTaskProgress", (q, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject task : s.list("tasks")) {
                boolean forMachine = integer(q, "MachineID") <= 0
                        || (integer(task, "TaskLevel") == 3 && integer(task, "ObjectID") == integer(q, "MachineID"));
                boolean forTask = integer(q, "TaskID") <= 0 || integer(task, "TaskID") == integer(q, "TaskID");
                if (forMachine && forTask) {
                    list.add(taskProgress(s, task));
                }
            }
            JsonObject values = new JsonObject();
            values.add("TaskProgress", list);
            return with(ok(), "ResponseDictionaryValues", values);
        });
        s.answer("GetTaskObjects", (q, u) -> with(ok(), "ResponseDictionaryDT", s.data().get("taskObjects")));
        s.answer("GetTaskLevelObjects", (q, u) -> {
            JsonObject levels = new JsonObject();
            JsonArray departments = new JsonArray(), machines = new JsonArray(), jobs = new JsonArray(), users = new JsonArray();
            for (JsonObject department : s.list("departments")) {
                departments.add(department);
            }
            for (JsonObject machine : s.list("machines")) {
                JsonObject item = new JsonObject();
                item.addProperty("ID", integer(machine, "MachineID"));
                item.addProperty("TypeID", integer(machine, "MachineTypeID"));
                item.addProperty("MachineName", str(machine, "MachineName"));
                item.addProperty("MachineLName", str(machine, "MachineLname"));
                item.addProperty("Department", integer(machine, "DepartmentID"));
                machines.add(item);
                if (integer(machine, "JobID") > 0) {
                    JsonObject job = new JsonObject();
                    job.addProperty("ID", integer(machine, "JobID"));
                    job.addProperty("ERPJobID", str(machine, "ErpJobID"));
                    jobs.add(job);
                }
            }
            for (JsonObject user : s.list("users")) {
                JsonObject item = new JsonObject();
                item.addProperty("ID", integer(user, "ID"));
                item.addProperty("EName", str(user, "DisplayName"));
                item.addProperty("HName", str(user, "DisplayHName"));
                users.add(item);
            }
            levels.add("Departments", departments);
            levels.add("Machines", machines);
            levels.add("Jobs", jobs);
            levels.add("UserDefinitions", users);
            levels.add("Molds", s.array("molds"));
            levels.add("Auxiliaries", s.array("auxiliaries"));
            return with(ok(), "ResponseDictionaryDT", levels);
        });
        s.answer("GetUsersForTask", (q, u) -> {
            JsonArray users = new JsonArray();
            for (JsonObject user : s.list("users")) {
                JsonObject item = new JsonObject();
                item.addProperty("ID", integer(user, "ID"));
                item.addProperty("DisplayName", str(user, "DisplayName"));
                users.add(item);
            }
            JsonObject dictionary = new JsonObject();
            dictionary.add("Users", users);
            return with(ok(), "ResponseDictionaryDT", dictionary);
        });
        s.answer("CreateTask", (q, u) -> {
            JsonObject request = q.getAsJsonObject("task");
            if (request == null) {
                return fail(140, "No task");
            }
            JsonObject task = s.find("tasks", "TaskID", integer(request, "ID"));
            if (task == null) {
                task = new JsonObject();
                task.addProperty("TaskID", s.nextId("tasks", "TaskID"));
                task.addProperty("TaskCreateUser", integer(request, "CreateUser") > 0 ? integer(request, "CreateUser") : integer(u, "ID"));
                task.addProperty("TaskCreateDate", time(s.now()));
                task.add("Steps", new JsonArray());
                task.add("SubSubjects", new JsonArray());
                task.add("Notes", new JsonArray());
                task.add("Files", new JsonArray());
                s.array("tasks").add(task);
            }
            task.addProperty("HistoryID", integer(task, "HistoryID") + 1);
            task.addProperty("HistoryCreateDate", time(s.now()));
            task.addProperty("Text", str(request, "Text"));
            task.addProperty("SubjectID", integer(request, "Subject"));
            task.addProperty("TaskLevel", integer(request, "TaskLevel"));
            task.addProperty("ObjectID", integer(request, "TaskLevelObjectID"));
            task.addProperty("TaskPriorityID", integer(request, "Priority"));
            task.addProperty("Assignee", integer(request, "Assignee"));
            task.addProperty("TaskStartTimeTarget", str(request, "StartTimeTarget"));
            task.addProperty("TaskEndTimeTarget", str(request, "EndTimeTarget"));
            task.addProperty("EstimatedExecutionTime", number(request, "EstimatedExecutionTime"));
            task.addProperty("TaskStatus", Math.max(1, integer(request, "Status")));
            // the lists the request carries replace the task's; a status change carries no steps
            JsonArray subSubjects = new JsonArray();
            for (int id : ints(request, "SubSubjects")) {
                JsonObject item = new JsonObject();
                item.addProperty("SubjectID", integer(request, "Subject"));
                item.addProperty("SubSubjectID", id);
                item.addProperty("TaskID", integer(task, "TaskID"));
                // its text as the task form lists it, which the card shows after the subject
                for (JsonObject known : objects(s.data().getAsJsonObject("taskObjects").getAsJsonArray("SubSubjects"))) {
                    if (integer(known, "ID") == id) {
                        item.addProperty("Text", str(known, "DisplayName"));
                    }
                }
                subSubjects.add(item);
            }
            if (request.has("SubSubjects")) {
                task.add("SubSubjects", subSubjects);
            }
            JsonArray steps = new JsonArray();
            for (JsonObject step : objects(request.getAsJsonArray("TaskSteps"))) {
                JsonObject item = copy(step);
                item.addProperty("ID", steps.size() + 1);
                item.addProperty("TaskID", integer(task, "TaskID"));
                steps.add(item);
            }
            if (request.has("TaskSteps")) {
                task.add("Steps", steps);
            }
            return record(ok(), integer(task, "TaskID"));
        });
        s.answer("GetTaskSteps", (q, u) -> with(ok(), "ResponseList", taskList(s, q, "Steps")));
        s.answer("GetTaskNotes", (q, u) -> {
            JsonArray notes = new JsonArray();
            for (JsonObject note : objects(taskList(s, q, "Notes"))) {
                JsonObject item = copy(note);
                item.addProperty("UserName", str(s.find("users", "ID", integer(note, "UserID")), "DisplayName"));
                notes.add(item);
            }
            return with(ok(), "ResponseList", notes);
        });
        s.answer("CreateTaskNotes", (q, u) -> {
            JsonObject task = s.find("tasks", "TaskID", integer(q, "TaskID"));
            if (task == null) {
                return fail(141, "Unknown task");
            }
            JsonObject note = new JsonObject();
            note.addProperty("ID", task.getAsJsonArray("Notes").size() + 1);
            note.addProperty("TaskID", integer(task, "TaskID"));
            note.addProperty("NoteType", integer(q, "NoteType"));
            note.addProperty("UserID", integer(q, "UserID") > 0 ? integer(q, "UserID") : integer(u, "ID"));
            note.addProperty("Text", str(q, "Text"));
            note.addProperty("CreateDate", time(s.now()));
            task.getAsJsonArray("Notes").add(note);
            return ok();
        });
        s.answer("GetTaskFiles", (q, u) -> with(ok(), "ResponseList", taskList(s, q, "Files")));
        s.answer("CreateTaskFilesFromMobile", (q, u) -> {
            JsonObject task = s.find("tasks", "TaskID", integer(q.getAsJsonObject("task"), "TaskID"));
            JsonObject file = q.getAsJsonObject("fu");
            if (task == null || file == null) {
                return fail(141, "Unknown task");
            }
            JsonObject item = new JsonObject();
            item.addProperty("ID", task.getAsJsonArray("Files").size() + 1);
            item.addProperty("TaskID", integer(task, "TaskID"));
            item.addProperty("FileName", str(file, "FileName"));
            item.addProperty("FileUrl", s.upload(str(file, "base64String"), str(file, "FileName"), str(file, "FileExt")));
            task.getAsJsonArray("Files").add(item);
            return ok();
        });
        // endregion
    }

    // region ========================= Insights ==========================================

    static boolean isInsight(FactoryServer s, String route) {
        if (UNITS_PRODUCED.contains(route) || "GetCompleteShiftDetails".equals(route)) {
            return true;
        }
        for (JsonObject category : s.list("insightCategories")) {
            for (JsonObject insight : objects(category.getAsJsonArray("insights"))) {
                if (route.equals(str(insight, "Name"))) {
                    return true;
                }
            }
        }
        return false;
    }

    // The event distribution id of idle time (shiftData.Event).
    private static final int IDLE = 5;

    /**
     * An insight answer computed from the events, hourly units and rejects of the request's dates,
     * for the departments and machines its filters name: per department its PE and the PE target
     * (GetDepartmentPE), per machine its idle and down time (GetTotalStopEventsByType), its
     * reported and unreported stop time (GetTotalReportedEventsByType), its units per day (the
     * heat map, GetGoodUnitsProducedByMachine), a sum row and a row per shift to drill down to
     * (GetCompleteShiftDetails), else its units (units produced). Ratios are fractions.
     */
    static JsonObject insight(FactoryServer s, String route, JsonObject q) {
        LocalDateTime to = timeOr(q, "EndDate", timeOr(q, "referenceDate", s.now()));
        LocalDateTime from = timeOr(q, "StartDate", to.minusDays(Math.max(1, integer(q, "day"))));
        List<Integer> departments = new ArrayList<>(), machineIds = new ArrayList<>();
        for (JsonObject filter : objects(q.get("filterBy"))) {
            List<Integer> values = ints(filter, "FilterValues");
            if (str(filter, "FilterName").toLowerCase().contains("department")) {
                departments.addAll(values);
            } else if (str(filter, "FilterName").toLowerCase().contains("machine")) {
                machineIds.addAll(values);
            }
        }
        List<JsonObject> machines = new ArrayList<>();
        for (JsonObject machine : s.list("machines")) {
            if ((departments.isEmpty() || departments.contains(integer(machine, "DepartmentID")))
                    && (machineIds.isEmpty() || machineIds.contains(integer(machine, "MachineID")))) {
                machines.add(machine);
            }
        }
        JsonObject dictionary = new JsonObject();
        JsonArray body = new JsonArray();
        dictionary.add("Body", body);
        if ("GetDepartmentPE".equals(route)) {
            for (JsonObject department : s.list("departments")) {
                List<JsonObject> members = new ArrayList<>();
                for (JsonObject machine : machines) {
                    if (integer(machine, "DepartmentID") == integer(department, "ID")) {
                        members.add(machine);
                    }
                }
                if (!members.isEmpty()) {
                    double[] units = units(s, members, from, to);
                    JsonObject row = new JsonObject();
                    row.addProperty("DepartmentEName", str(department, "EName"));
                    row.addProperty("DepartmentLName", str(department, "LName"));
                    row.addProperty("PE", units[1] == 0 ? 0 : units[0] / units[1]);
                    row.addProperty("PETarget", number(s.data().getAsJsonObject("targets"), "PE"));
                    body.add(row);
                }
            }
        } else if ("GetGoodUnitsProducedByMachine".equals(route)) {
            // one cell per machine and day of the range, in day order, 0 units on a day without any:
            // the app puts a machine's cells on the day rows by their order
            for (JsonObject machine : machines) {
                for (LocalDateTime day = from.toLocalDate().atStartOfDay(); day.isBefore(to); day = day.plusDays(1)) {
                    double[] units = units(s, List.of(machine), day.isBefore(from) ? from : day, day.plusDays(1).isBefore(to) ? day.plusDays(1) : to);
                    JsonObject cell = new JsonObject();
                    cell.addProperty("MachineID", integer(machine, "MachineID"));
                    cell.addProperty("MachineName", str(machine, "MachineName"));
                    cell.addProperty("Day", time(day));
                    cell.addProperty("UnitsProducedOK", units[0]);
                    cell.addProperty("UnitsProducedTheoretically", units[1]);
                    body.add(cell);
                }
            }
        } else if ("GetCompleteShiftDetails".equals(route)) {
            JsonArray sum = new JsonArray(), translate = new JsonArray();
            for (JsonObject machine : machines) {
                sum.add(shiftDetails(s, machine, from, to));
                for (JsonObject shift : s.list("shifts")) {
                    LocalDateTime start = start(shift).isAfter(from) ? start(shift) : from, end = end(s, shift).isBefore(to) ? end(s, shift) : to;
                    if (start.isBefore(end)) {
                        body.add(shiftDetails(s, machine, start, end));
                    }
                }
            }
            for (String[] column : new String[][]{{"StartTime", "Start"}, {"UnitsProduced", "Units produced"}, {"PE", "PE"}, {"OEE", "OEE"}}) {
                JsonObject word = new JsonObject();
                word.addProperty("ColumnName", column[0]);
                word.addProperty("Value", column[1]);
                translate.add(word);
            }
            dictionary.add("Sum", sum);
            dictionary.add("Translate", translate);
        } else {
            for (JsonObject machine : machines) {
                JsonObject row = new JsonObject();
                row.addProperty("MachineID", integer(machine, "MachineID"));
                row.addProperty("MachineEName", str(machine, "MachineName"));
                row.addProperty("MachineLName", str(machine, "MachineLname"));
                if (route.endsWith("EventsByType")) {
                    double idle = 0, down = 0, reported = 0;
                    for (JsonObject event : eventsOf(s, integer(machine, "MachineID"))) {
                        double minutes = overlap(s, event, from, to);
                        idle += integer(event, "EventDistributionID") == IDLE ? minutes : 0;
                        down += isStop(event) ? minutes : 0;
                        reported += isStop(event) && reason(s, integer(event, "EventReasonID")) != null ? minutes : 0;
                    }
                    if (route.contains("Reported")) {
                        row.addProperty("Reported", reported);
                        row.addProperty("Unreported", down - reported);
                    } else {
                        row.addProperty("Idle", idle);
                        row.addProperty("DownTime", down);
                    }
                } else {
                    double[] units = units(s, List.of(machine), from, to);
                    row.addProperty("UnitsProducedOK", units[0]);
                    row.addProperty("UnitsProducedTheoretically", units[1]);
                    row.addProperty("RejectsTotal", units[2]);
                }
                body.add(row);
            }
        }
        return with(ok(), "ResponseDictionary", dictionary);
    }

    /**
     * Good, theoretical and rejected units of machines from the hourly units and rejects from a
     * time up to (not at) another: a record at a shift's end counts in the next shift only.
     */
    private static double[] units(FactoryServer s, List<JsonObject> machines, LocalDateTime from, LocalDateTime to) {
        double[] units = new double[3];
        for (JsonObject hour : s.list("hourlyUnits")) {
            if (machines.contains(s.find("machines", "MachineID", integer(hour, "MachineID"))) && inSpan(parseTime(str(hour, "RecordTime")), from, to)) {
                units[0] += number(hour, "UnitsProducedOK");
                units[1] += number(hour, "UnitsProducedTheoretically");
            }
        }
        for (JsonObject reject : s.list("rejects")) {
            if (machines.contains(s.find("machines", "MachineID", integer(reject, "MachineID"))) && inSpan(parseTime(str(reject, "Time")), from, to)) {
                units[2] += number(reject, "Amount");
            }
        }
        return units;
    }

    /**
     * A machine's row of the shift details between two times: good units, PE (good of the
     * theoretical units) and OEE (PE times the good share of the units made), these two to two
     * decimals as the table prints them.
     */
    private static JsonObject shiftDetails(FactoryServer s, JsonObject machine, LocalDateTime from, LocalDateTime to) {
        double[] units = units(s, List.of(machine), from, to);
        double pe = units[1] == 0 ? 0 : units[0] / units[1];
        JsonObject row = new JsonObject();
        row.addProperty("MachineID", integer(machine, "MachineID"));
        row.addProperty("MachineEName", str(machine, "MachineName"));
        row.addProperty("MachineLName", str(machine, "MachineLname"));
        row.addProperty("StartTime", time(from));
        row.addProperty("UnitsProduced", units[0]);
        row.addProperty("PE", Math.round(pe * 100) / 100.0);
        row.addProperty("OEE", Math.round((units[0] == 0 ? 0 : pe * units[0] / (units[0] + units[2])) * 100) / 100.0);
        return row;
    }

    // endregion

    // region ========================= Helpers ==========================================

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("FunctionSucceed", true);
        o.addProperty("LeaderRecordID", 0);
        return o;
    }

    static JsonObject error(int code, String description) {
        JsonObject e = new JsonObject();
        e.addProperty("ErrorCode", code);
        e.addProperty("ErrorDescription", description);
        e.addProperty("ErrorMessage", description);
        return e;
    }

    static JsonObject fail(int code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("FunctionSucceed", false);
        o.addProperty("LeaderRecordID", 0);
        o.add("error", error(code, description));
        return o;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, FactoryServer.orNull(value));
        return o;
    }

    private static JsonObject record(JsonObject o, int id) {
        o.addProperty("LeaderRecordID", id);
        return o;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray array = new JsonArray();
        array.add(e);
        return array;
    }

    private static JsonObject userByName(FactoryServer s, String name) {
        for (JsonObject user : s.list("users")) {
            if (name.equalsIgnoreCase(str(user, "UserName")) || name.equalsIgnoreCase(str(user, "Email"))) {
                return user;
            }
        }
        return null;
    }

    /**
     * The GetUserSessionIDResult of a login: a new session for a known user (with the right
     * password when one is asked for), or error 101.
     */
    private static JsonObject login(FactoryServer s, JsonObject user, String password, boolean checkPassword) {
        JsonObject result = new JsonObject();
        JsonArray sessions = new JsonArray();
        if (user == null || (checkPassword && !str(user, "Password").equals(password))) {
            result.add("SessionIds", sessions);
            result.add("error", error(101, "Credentials mismatch"));
            FactoryServer.log("login refused for \"" + (user == null ? "unknown user" : str(user, "UserName")) + "\"");
            return result;
        }
        JsonObject site = s.data().getAsJsonObject("site");
        JsonObject session = new JsonObject();
        session.addProperty("session", s.newSession(user));
        session.addProperty("UserID", String.valueOf(integer(user, "ID")));
        session.addProperty("TemplateID", integer(user, "TemplateID"));
        session.addProperty("ManageTasks", bool(site, "ManageTasks"));
        session.addProperty("SiteName", str(site, "SiteName"));
        session.addProperty("Version", str(site, "Version"));
        sessions.add(session);
        result.add("SessionIds", sessions);
        return result;
    }

    private static void removeTokens(FactoryServer s, int userId, int application) {
        JsonArray tokens = s.array("tokens");
        for (int i = tokens.size() - 1; i >= 0; i--) {
            JsonObject token = tokens.get(i).getAsJsonObject();
            if (integer(token, "UserID") == userId && integer(token, "ApplicationCode") == application) {
                tokens.remove(i);
            }
        }
    }

    /**
     * The departments the user's template allows (all of them without a user).
     */
    private static List<JsonObject> departments(FactoryServer s, JsonObject user) {
        JsonObject template = user == null ? null : s.find("templates", "TemplateID", integer(user, "TemplateID"));
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject department : s.list("departments")) {
            if (template == null || ints(template, "Departments").contains(integer(department, "ID"))) {
                result.add(department);
            }
        }
        return result;
    }

    /**
     * The machines of a department (0: all), by display order.
     */
    private static List<JsonObject> machinesOf(FactoryServer s, int departmentId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject machine : s.list("machines")) {
            if (departmentId == 0 || integer(machine, "DepartmentID") == departmentId) {
                result.add(machine);
            }
        }
        result.sort(Comparator.comparingInt(m -> integer(m, "DisplayOrder")));
        return result;
    }

    private static double average(List<JsonObject> machines, String key) {
        double sum = 0;
        int count = 0;
        for (JsonObject machine : machines) {
            if (integer(machine, "JobID") > 0) {
                sum += number(machine, key);
                count++;
            }
        }
        return count == 0 ? 0 : Math.round(sum / count * 10) / 10.0;
    }

    private static JsonObject status(FactoryServer s, int id) {
        JsonObject status = s.find("machineStatuses", "ID", id);
        return status == null ? new JsonObject() : status;
    }

    /**
     * Machine count and share per status (MachineDepartmentStatus, or the department summary).
     */
    private static JsonArray statusSummary(FactoryServer s, List<JsonObject> machines, boolean full) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JsonObject machine : machines) {
            counts.merge(integer(machine, "MachineStatusID"), 1, Integer::sum);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("MachineStatusID", entry.getKey());
            item.addProperty("MachinePC", entry.getValue() * 100f / machines.size());
            if (full) {
                item.addProperty("MachineCount", entry.getValue());
                item.addProperty("MachineStatus", str(status(s, entry.getKey()), "Name"));
            }
            list.add(item);
        }
        return list;
    }

    /**
     * A machine as the online screen reads it (ApiDepartmentsMachineResponse).
     */
    private static JsonObject liveMachine(FactoryServer s, JsonObject machine) {
        JsonObject item = copy(machine);
        JsonObject status = status(s, integer(machine, "MachineStatusID"));
        item.addProperty("MachineStatusName", str(status, "Name"));
        item.addProperty("MachineStatusEname", str(status, "Name"));
        item.addProperty("EventColor", str(status, "Color"));
        for (JsonObject parameter : objects(item.getAsJsonArray("MachineParams"))) {
            double value = number(parameter, "CurrentValue");
            parameter.addProperty("isOutOfRange", value < number(parameter, "LowLimit") || value > number(parameter, "HighLimit"));
        }
        // the app reads the down time in seconds; the data gives it in minutes
        item.addProperty("MachineDownTime", 60L * integer(machine, "MachineDownTime"));
        JsonObject open = openEvent(s, integer(machine, "MachineID"));
        if (open != null && isStop(open)) {
            JsonObject reason = reason(s, integer(open, "EventReasonID"));
            item.addProperty("OpenEventEName", reason == null ? str(s.find("eventDistribution", "ID", integer(open, "EventDistributionID")), "Name") : str(reason, "EName"));
            item.addProperty("MachineDownTime", Duration.between(start(open), s.now()).getSeconds());
        }
        return item;
    }

    private static JsonObject currentShift(FactoryServer s) {
        JsonObject last = null;
        for (JsonObject shift : s.list("shifts")) {
            if (within(s.now(), start(shift), end(s, shift))) {
                return shift;
            }
            last = shift;
        }
        return last;
    }

    /**
     * The departments, shifts, machine ids and compare days a shift-data or graph request names
     * (ReqDepartment), or every department in its current shift.
     */
    private static List<Object[]> requestedDepartments(FactoryServer s, JsonObject user, JsonObject q) {
        List<Object[]> result = new ArrayList<>();
        List<JsonObject> wanted = objects(q.get("ReqDepartment"));
        for (JsonObject department : departments(s, user)) {
            JsonObject shift = currentShift(s);
            List<Integer> machines = new ArrayList<>();
            int refDays = 0;
            boolean named = wanted.isEmpty();
            for (JsonObject request : wanted) {
                if (integer(request, "DepartmentID") == integer(department, "ID")) {
                    named = true;
                    JsonObject byId = request.has("ShiftByID") && request.get("ShiftByID").isJsonObject()
                            ? s.find("shifts", "ID", integer(request.getAsJsonObject("ShiftByID"), "ID")) : null;
                    shift = byId != null ? byId : shift;
                    refDays = byId != null ? integer(request.getAsJsonObject("ShiftByID"), "RefShiftDays") : 0;
                    machines = ints(request, "MachineIDs");
                }
            }
            if (named) {
                result.add(new Object[]{department, shift, machines, refDays});
            }
        }
        return result;
    }

    /**
     * A department's shift (shiftData.Shift): its machines with their events and plan in the
     * shift (their graphs come in the graph answer). The name carries the day, so that the shifts
     * of one kind are told apart (the app finds a shift's PE by its name).
     */
    private static JsonObject shiftOf(FactoryServer s, JsonObject shift, JsonObject department, List<Integer> machineIds) {
        List<JsonObject> shifts = s.list("shifts");
        shifts.sort(Comparator.comparing(o -> start(o)));
        int index = shifts.indexOf(shift);
        JsonObject item = new JsonObject();
        item.addProperty("ID", integer(shift, "ID"));
        item.addProperty("Name", str(shift, "Name") + " " + DateTimeFormatter.ofPattern("dd/MM").format(start(shift)));
        item.addProperty("StartTime", str(shift, "StartTime"));
        item.addProperty("EndTime", str(shift, "EndTime"));
        item.addProperty("CurrentTime", time(s.now()));
        item.addProperty("ActiveShift", within(s.now(), start(shift), end(s, shift)));
        item.addProperty("WorkingShift", true);
        item.addProperty("PreviousShiftID", index > 0 ? integer(shifts.get(index - 1), "ID") : 0);
        item.addProperty("NextShiftID", index >= 0 && index < shifts.size() - 1 ? integer(shifts.get(index + 1), "ID") : 0);
        JsonObject definition = new JsonObject();
        definition.addProperty("ShiftCalendarID", 1);
        definition.add("WorkingDay", new Gson().toJsonTree(new int[]{1, 2, 3, 4, 5, 6, 7}));
        item.add("ShiftDefinision", definition);
        item.addProperty("DepartmentID", integer(department, "ID"));
        JsonArray machines = new JsonArray();
        double sumPe = 0, sumOee = 0;
        int ran = 0;
        for (JsonObject machine : machinesOf(s, integer(department, "ID"))) {
            int id = integer(machine, "MachineID");
            if (machineIds != null && !machineIds.isEmpty() && !machineIds.contains(id)) {
                continue;
            }
            double all = 0, working = 0;
            JsonArray events = new JsonArray();
            for (JsonObject event : eventsOf(s, id)) {
                double minutes = overlap(s, event, start(shift), end(s, shift));
                if (minutes > 0) {
                    events.add(shiftEvent(s, event, start(shift), end(s, shift)));
                    all += minutes;
                    working += isWorking(event) ? minutes : 0;
                }
            }
            JsonArray plan = new JsonArray();
            for (JsonObject part : s.list("plans")) {
                if (integer(part, "MachineID") == id && overlap(start(part), parseTime(str(part, "EndTime")), start(shift), end(s, shift)) > 0) {
                    plan.add(part);
                }
            }
            JsonObject status = status(s, integer(machine, "MachineStatusID"));
            JsonObject machineStatus = new JsonObject();
            machineStatus.addProperty("ID", integer(status, "ID"));
            machineStatus.addProperty("Name", str(status, "Name"));
            machineStatus.addProperty("Color", str(status, "Color"));
            double pe = Math.round(all == 0 ? 0 : working * 1000 / all) / 10.0;
            double oee = Math.round(pe * number(machine, "OEE") / Math.max(1, number(machine, "PE")) * 10) / 10.0;
            // the department's figures are the means over the machines that ran in the shift
            sumPe += pe;
            sumOee += oee;
            ran += all > 0 ? 1 : 0;
            JsonObject m = new JsonObject();
            m.addProperty("Id", id);
            m.addProperty("MachineName", str(machine, "MachineName"));
            m.addProperty("DisplayOrder", integer(machine, "DisplayOrder"));
            m.addProperty("LineID", integer(machine, "LineID"));
            m.addProperty("PrevLineMachineID", integer(machine, "PrevLineMachineID"));
            m.addProperty("NextLineMachineID", integer(machine, "NextLineMachineID"));
            m.addProperty("MachineClassification", integer(machine, "MachineClassification"));
            m.addProperty("PE", pe);
            m.addProperty("OEE", oee);
            m.add("MachineStatus", machineStatus);
            m.add("Events", events);
            m.add("Plan", plan);
            machines.add(m);
        }
        item.addProperty("PE", ran == 0 ? 0 : Math.round(sumPe / ran * 10) / 10.0);
        item.addProperty("OEE", ran == 0 ? 0 : Math.round(sumOee / ran * 10) / 10.0);
        item.add("Machines", machines);
        return item;
    }

    private static JsonArray graphNames(FactoryServer s, int departmentId) {
        JsonArray names = new JsonArray();
        for (JsonObject graph : s.list("graphs")) {
            JsonObject machine = s.find("machines", "MachineID", integer(graph, "MachineID"));
            if (integer(machine, "DepartmentID") == departmentId && !names.contains(new JsonPrimitive(str(graph, "Name")))) {
                names.add(str(graph, "Name"));
            }
        }
        return names;
    }

    /**
     * The machine's graphs (graph.Graph) with the samples inside the time range.
     */
    private static JsonArray graphsOf(FactoryServer s, int machineId, LocalDateTime from, LocalDateTime to) {
        JsonArray graphs = new JsonArray();
        for (JsonObject graph : s.list("graphs")) {
            if (integer(graph, "MachineID") != machineId) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonObject item : objects(graph.getAsJsonArray("Items"))) {
                if (within(parseTime(str(item, "X")), from, to)) {
                    items.add(item);
                }
            }
            JsonObject series = new JsonObject();
            series.addProperty("Name", str(graph, "Name"));
            series.addProperty("Color", str(graph, "Color"));
            series.addProperty("MinValue", number(graph, "MinValue"));
            series.addProperty("MaxValue", number(graph, "MaxValue"));
            series.add("Items", items);
            JsonObject item = new JsonObject();
            item.addProperty("Name", str(graph, "Name"));
            item.addProperty("DisplayName", str(graph, "DisplayName"));
            item.addProperty("GraphTarget", integer(graph, "GraphTarget"));
            item.add("GraphSeries", single(series));
            graphs.add(item);
        }
        return graphs;
    }

    private static List<JsonObject> eventsOf(FactoryServer s, int machineId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject event : s.list("events")) {
            if (integer(event, "MachineID") == machineId) {
                result.add(event);
            }
        }
        result.sort(Comparator.comparing(e -> start(e)));
        return result;
    }

    private static JsonObject openEvent(FactoryServer s, int machineId) {
        for (JsonObject event : eventsOf(s, machineId)) {
            if (str(event, "EndTime").isEmpty()) {
                return event;
            }
        }
        return null;
    }

    private static boolean isStop(JsonObject event) {
        int kind = integer(event, "EventDistributionID");
        return kind == STOP || kind == STOP_SETUP;
    }

    private static boolean isWorking(JsonObject event) {
        int kind = integer(event, "EventDistributionID");
        return kind == WORKING || kind == WORKING_SETUP || kind == PARAMETER_DEVIATION;
    }

    private static JsonObject reason(FactoryServer s, int id) {
        for (JsonObject group : s.list("stopReasonGroups")) {
            for (JsonObject reason : objects(group.getAsJsonArray("Reasons"))) {
                if (integer(reason, "ID") == id) {
                    return reason;
                }
            }
        }
        return null;
    }

    private static String color(FactoryServer s, JsonObject event) {
        return str(s.find("eventDistribution", "ID", integer(event, "EventDistributionID")), "Color");
    }

    /**
     * An event clipped to the shift (shiftData.Event).
     */
    private static JsonObject shiftEvent(FactoryServer s, JsonObject event, LocalDateTime from, LocalDateTime to) {
        JsonObject reason = reason(s, integer(event, "EventReasonID"));
        LocalDateTime start = start(event).isBefore(from) ? from : start(event);
        LocalDateTime end = eventEnd(s, event).isAfter(to) ? to : eventEnd(s, event);
        JsonObject item = new JsonObject();
        item.addProperty("ID", integer(event, "ID"));
        item.addProperty("Name", reason == null ? str(s.find("eventDistribution", "ID", integer(event, "EventDistributionID")), "Name") : str(reason, "EName"));
        item.addProperty("Color", color(s, event));
        item.addProperty("StartTime", time(start));
        item.addProperty("EndTime", time(end));
        item.addProperty("Duration", (float) minutes(start, end));
        item.addProperty("EventDistributionID", integer(event, "EventDistributionID"));
        item.addProperty("EventReasonID", integer(event, "EventReasonID"));
        item.addProperty("EventReason", reason == null ? "" : str(reason, "EName"));
        item.addProperty("Count", 1);
        return item;
    }

    /**
     * An event of a machine's shift log (EventsItem); events that are not stops are in group 20.
     */
    private static JsonObject logEvent(FactoryServer s, JsonObject event) {
        JsonObject reason = reason(s, integer(event, "EventReasonID"));
        JsonObject group = null;
        for (JsonObject g : s.list("stopReasonGroups")) {
            if (reason != null && integer(g, "ID") == integer(reason, "EventGroupID")) {
                group = g;
            }
        }
        String title = str(s.find("eventDistribution", "ID", integer(event, "EventDistributionID")), "Name");
        JsonObject machine = s.find("machines", "MachineID", integer(event, "MachineID"));
        JsonObject item = new JsonObject();
        item.addProperty("EventID", integer(event, "ID"));
        item.addProperty("RootEventID", integer(event, "ID"));
        item.addProperty("MachineID", integer(event, "MachineID"));
        item.addProperty("MachineName", str(machine, "MachineName"));
        item.addProperty("EventDefinitionID", integer(event, "EventDistributionID"));
        item.addProperty("EventTime", FactoryServer.SPACE_FORMAT.format(start(event)));
        item.addProperty("EventEndTime", str(event, "EndTime").isEmpty() ? "" : FactoryServer.SPACE_FORMAT.format(eventEnd(s, event)));
        item.addProperty("EventDurationDecimal", minutes(start(event), eventEnd(s, event)));
        item.addProperty("EventDuration", (int) minutes(start(event), eventEnd(s, event)));
        item.addProperty("isWorking", isWorking(event));
        item.addProperty("Color", color(s, event));
        item.addProperty("EventTitle", title);
        item.addProperty("EventETitle", title);
        item.addProperty("EventLTitle", title);
        item.addProperty("EventReasonID", integer(event, "EventReasonID"));
        item.addProperty("EventGroupID", !isStop(event) ? NOT_A_STOP_GROUP : group == null ? 0 : integer(group, "ID"));
        item.addProperty("EventGroupEname", group == null ? "" : str(group, "EName"));
        item.addProperty("EventGroupLname", group == null ? "" : str(group, "LName"));
        item.addProperty("EventSubTitleEname", reason == null ? "" : str(reason, "EName"));
        item.addProperty("EventSubTitleLname", reason == null ? "" : str(reason, "LName"));
        return item;
    }

    /**
     * Ends the machine's open event now and opens one of the given kind; sets the live status.
     */
    private static void setStatus(FactoryServer s, JsonObject machine, int statusId, int eventKind) {
        JsonObject open = openEvent(s, integer(machine, "MachineID"));
        if (open != null) {
            open.addProperty("EndTime", time(s.now()));
        }
        JsonObject event = new JsonObject();
        event.addProperty("ID", s.nextId("events", "ID"));
        event.addProperty("MachineID", integer(machine, "MachineID"));
        event.addProperty("EventDistributionID", eventKind);
        event.addProperty("StartTime", time(s.now()));
        event.addProperty("EndTime", "");
        s.array("events").add(event);
        machine.addProperty("MachineStatusID", statusId);
        machine.addProperty("StatusTimeMin", 0);
        machine.addProperty("JobColor", str(status(s, statusId), "Color"));
    }

    /**
     * The machine's production mode, as the sample pairs it with its status: 2 in setup, 1 after.
     */
    private static void setMode(JsonObject machine, int modeId, String name) {
        machine.addProperty("ProductionModeID", modeId);
        machine.addProperty("ProductionModeEName", name);
        machine.addProperty("ProductionModeLName", name);
    }

    private static LocalDateTime lastJobStart(FactoryServer s, JsonObject machine) {
        LocalDateTime last = s.now();
        for (JsonObject job : s.list("jobHistory")) {
            if (integer(job, "MachineID") == integer(machine, "MachineID")) {
                last = parseTime(str(job, "StartTime"));
            }
        }
        return last;
    }

    private static JsonObject performance(String name, String translate, double value, String color) {
        JsonObject item = new JsonObject();
        item.addProperty("Name", name);
        item.addProperty("Translate", translate);
        item.addProperty("Value", Math.round(value * 1000) / 1000.0);
        item.addProperty("HexCode", color);
        return item;
    }

    private static JsonObject kpiResult(FactoryServer s, JsonObject kpi, int departmentId, JsonObject q) {
        List<JsonObject> machines = machinesOf(s, departmentId);
        // Without custom dates the period id (kpiPeriods) sets the span: today (2) and the last
        // 7 days (3) end at the start of the next day; the current shift (1) runs until now.
        int days = integer(q, "timePeriod") == 2 ? 1 : integer(q, "timePeriod") == 3 ? 7 : 0;
        LocalDateTime nextDay = s.now().toLocalDate().plusDays(1).atStartOfDay();
        LocalDateTime from = timeOr(q, "StartDate", days == 0 ? start(currentShift(s)) : nextDay.minusDays(days));
        LocalDateTime to = timeOr(q, "EndDate", days == 0 ? s.now() : nextDay);
        String formula = str(kpi, "Formula");
        double result;
        if ("UnitsProducedOK".equals(formula)) {
            result = 0;
            for (JsonObject machine : machines) {
                result += number(machine, "UnitsProducedOK");
            }
        } else if ("StopMinutes".equals(formula)) {
            result = 0;
            for (JsonObject machine : machines) {
                for (JsonObject event : eventsOf(s, integer(machine, "MachineID"))) {
                    result += isStop(event) ? overlap(s, event, from, to) : 0;
                }
            }
            result = Math.round(result);
        } else {
            result = average(machines, formula);
        }
        JsonObject item = copy(kpi);
        item.addProperty("DepartmentID", departmentId);
        item.addProperty("IsResultValid", !machines.isEmpty());
        item.addProperty("IsActive", true);
        item.addProperty("Result", result);
        return item;
    }

    // notification rules: the data's "rules" are the defaults, each user gets a copy on first use.
    private static JsonObject rules(FactoryServer s, JsonObject user) {
        if (!user.has("Rules")) {
            user.add("Rules", copy(s.data().getAsJsonObject("rules")));
        }
        return user.getAsJsonObject("Rules");
    }

    /**
     * The rules as GetAppRules answers them (ResponseDictionaryRulesValues): general switches,
     * machines per department, topics per group, weekly availability. A department or a topic
     * group is on while one of its machines or topics is.
     */
    private static JsonObject appRules(FactoryServer s, JsonObject rules) {
        List<Integer> machinesOff = ints(rules, "MachinesOff"), alarmsOff = ints(rules, "AlarmsOff");
        JsonArray departments = new JsonArray();
        for (JsonObject department : s.list("departments")) {
            JsonArray machines = new JsonArray();
            for (JsonObject machine : machinesOf(s, integer(department, "ID"))) {
                JsonObject item = new JsonObject();
                item.addProperty("ID", integer(machine, "MachineID"));
                item.addProperty("Name", str(machine, "MachineName"));
                item.addProperty("Selected", !machinesOff.contains(integer(machine, "MachineID")));
                machines.add(item);
            }
            JsonObject item = new JsonObject();
            item.addProperty("ID", integer(department, "ID"));
            item.addProperty("Name", str(department, "EName"));
            item.addProperty("Selected", objects(machines).stream().anyMatch(machine -> bool(machine, "Selected")));
            item.add("Values", machines);
            departments.add(item);
        }
        Map<String, JsonArray> topics = new LinkedHashMap<>();
        for (JsonObject topic : s.list("topics")) {
            JsonObject item = new JsonObject();
            item.addProperty("AlarmID", integer(topic, "AlarmID"));
            item.addProperty("ID", integer(topic, "AlarmID"));
            item.addProperty("Name", str(topic, "SubTopicName"));
            item.addProperty("Selected", !alarmsOff.contains(integer(topic, "AlarmID")));
            topics.computeIfAbsent(str(topic, "TopicName"), k -> new JsonArray()).add(item);
        }
        JsonArray topicGroups = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : topics.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("Name", entry.getKey());
            item.addProperty("Selected", objects(entry.getValue()).stream().anyMatch(topic -> bool(topic, "Selected")));
            item.add("Values", entry.getValue());
            topicGroups.add(item);
        }
        JsonObject values = new JsonObject();
        values.add("Notifications", valuesOf("Notifications", rules.getAsJsonArray("Notifications")));
        values.add("Departments", valuesOf("Departments", departments));
        values.add("Topics", valuesOf("Topics", topicGroups));
        values.add("Availability", valuesOf("Availability", rules.getAsJsonArray("Availability")));
        return values;
    }

    private static JsonObject valuesOf(String name, JsonArray values) {
        JsonObject o = new JsonObject();
        o.addProperty("Name", name);
        o.add("Values", values);
        return o;
    }

    /**
     * Turns the ids of each rule off (Selected false) or on in the rule list named.
     */
    private static JsonObject updateRules(JsonObject rules, String offList, JsonObject q) {
        List<Integer> off = ints(rules, offList);
        for (JsonObject rule : objects(q.get("NotificationRules"))) {
            for (int id : ints(rule, "ID")) {
                off.remove(Integer.valueOf(id));
                if (!bool(rule, "Selected")) {
                    off.add(id);
                }
            }
        }
        rules.add(offList, new Gson().toJsonTree(off));
        return ok();
    }

    /**
     * Newest first; of those sent in the same second, the later one (higher id) first.
     */
    private static List<JsonObject> newestFirst(List<JsonObject> notifications) {
        notifications.sort(Comparator.comparing((JsonObject n) -> parseTime(str(n, "SentTime"))).thenComparingInt(n -> integer(n, "ID")).reversed());
        return notifications;
    }

    private static List<JsonObject> openCalls(FactoryServer s, int machineId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject n : newestFirst(s.list("notifications"))) {
            if (integer(n, "NotificationType") == TECHNICIAN_CALL && integer(n, "SourceMachineID") == machineId
                    && !CLOSED.contains(integer(n, "ResponseType"))) {
                result.add(n);
            }
        }
        return result;
    }

    /**
     * A notification as the app reads it (notification.Notification), with the machine and
     * department names.
     */
    private static JsonObject notification(FactoryServer s, JsonObject n) {
        JsonObject item = copy(n);
        item.remove("History");
        item.remove("Files");
        JsonObject machine = s.find("machines", "MachineID", integer(n, "SourceMachineID"));
        if (machine != null) {
            item.addProperty("MachineName", str(machine, "MachineName"));
            item.addProperty("DepartmentName", str(s.find("departments", "ID", integer(machine, "DepartmentID")), "EName"));
        }
        item.addProperty("NotificationID", integer(n, "ID"));
        return item;
    }

    /**
     * A technician call as GetOpenCallsAnd24Hours answers it (CallsItem).
     */
    private static JsonObject callItem(FactoryServer s, JsonObject n) {
        JsonObject item = notification(s, n);
        item.addProperty("ResponseTypeID", integer(n, "ResponseType"));
        item.addProperty("SenderUserID", integer(n, "SourceUserID"));
        LocalDateTime responded = parseTime(str(n, "ResponseDate"));
        item.addProperty("MinutesPassedFromResponse", responded == null ? 0 : (int) minutes(responded, s.now()));
        return item;
    }

    private static JsonObject newNotification(FactoryServer s, JsonObject user, int type, int machineId, String title, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("ID", s.nextId("notifications", "ID"));
        n.addProperty("NotificationType", type);
        n.addProperty("SourceMachineID", machineId);
        n.addProperty("SourceUserID", integer(user, "ID"));
        n.addProperty("SourceUserName", str(user, "UserName"));
        n.addProperty("SenderUserDisplayName", str(user, "DisplayName"));
        n.addProperty("SenderUserDisplayHName", str(user, "DisplayHName"));
        n.addProperty("TargetUserID", 0);
        n.addProperty("Title", title);
        n.addProperty("Text", text);
        n.addProperty("SentTime", time(s.now()));
        n.addProperty("ResponseType", 0);
        n.addProperty("ResponseDate", "");
        n.add("History", new JsonArray());
        n.add("Files", new JsonArray());
        s.array("notifications").add(n);
        return n;
    }

    private static void setTarget(JsonObject n, JsonObject technician) {
        n.addProperty("TargetUserID", integer(technician, "ID"));
        n.addProperty("TargetUserName", str(technician, "UserName"));
        n.addProperty("TargetUserDisplayName", str(technician, "DisplayName"));
    }

    /**
     * A task as the task board reads it (task.TaskProgress), names taken from the users.
     */
    private static JsonObject taskProgress(FactoryServer s, JsonObject task) {
        JsonObject item = copy(task);
        item.remove("Steps");
        item.remove("Notes");
        item.remove("Files");
        JsonObject assignee = s.find("users", "ID", integer(task, "Assignee"));
        JsonObject creator = s.find("users", "ID", integer(task, "TaskCreateUser"));
        item.addProperty("AssigneeDisplayName", str(assignee, "DisplayName"));
        item.addProperty("AssigneeDisplayHName", str(assignee, "DisplayHName"));
        item.addProperty("CreateUserName", str(creator, "DisplayName"));
        item.addProperty("CreateUserHName", str(creator, "DisplayHName"));
        item.addProperty("HistoryDisplayName", str(creator, "DisplayName"));
        item.addProperty("HistoryDisplayHName", str(creator, "DisplayHName"));
        item.addProperty("HistoryUser", String.valueOf(integer(task, "TaskCreateUser")));
        JsonObject subject = null;
        for (JsonObject candidate : objects(s.data().getAsJsonObject("taskObjects").getAsJsonArray("Subjects"))) {
            if (integer(candidate, "ID") == integer(task, "SubjectID")) {
                subject = candidate;
            }
        }
        item.addProperty("SubjectTransEng", str(subject, "Name"));
        int open = 0;
        for (JsonObject step : objects(task.getAsJsonArray("Steps"))) {
            open += bool(step, "IsOpen") ? 1 : 0;
        }
        item.addProperty("NumOfOpenSubTasks", open);
        return item;
    }

    private static JsonArray taskList(FactoryServer s, JsonObject q, String list) {
        JsonObject task = s.find("tasks", "TaskID", integer(q, "TaskID"));
        return task == null || !task.has(list) ? new JsonArray() : task.getAsJsonArray(list);
    }

    // time helpers

    private static LocalDateTime start(JsonObject o) {
        return parseTime(str(o, "StartTime"));
    }

    private static LocalDateTime end(FactoryServer s, JsonObject shift) {
        LocalDateTime end = parseTime(str(shift, "EndTime"));
        return end == null ? s.now() : end;
    }

    /**
     * The end of an event: its end time, or now while it runs.
     */
    private static LocalDateTime eventEnd(FactoryServer s, JsonObject event) {
        LocalDateTime end = parseTime(str(event, "EndTime"));
        return end == null || end.isAfter(s.now()) ? s.now() : end;
    }

    private static LocalDateTime timeOr(JsonObject q, String key, LocalDateTime fallback) {
        LocalDateTime time = parseTime(str(q, key));
        return time == null ? fallback : time;
    }

    private static boolean within(LocalDateTime time, LocalDateTime from, LocalDateTime to) {
        return time != null && (from == null || !time.isBefore(from)) && (to == null || !time.isAfter(to));
    }

    private static boolean inSpan(LocalDateTime time, LocalDateTime from, LocalDateTime to) {
        return within(time, from, to) && !time.equals(to);
    }

    private static double minutes(LocalDateTime from, LocalDateTime to) {
        return from == null || to == null ? 0 : Duration.between(from, to).getSeconds() / 60.0;
    }

    private static double overlap(FactoryServer s, JsonObject event, LocalDateTime from, LocalDateTime to) {
        return overlap(start(event), eventEnd(s, event), from, to);
    }

    private static double overlap(LocalDateTime start, LocalDateTime end, LocalDateTime from, LocalDateTime to) {
        LocalDateTime a = from == null || start.isAfter(from) ? start : from;
        LocalDateTime b = to == null || end.isBefore(to) ? end : to;
        return Math.max(0, minutes(a, b));
    }

    // endregion
}
